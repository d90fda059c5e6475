/*
 * Lets a signed-in user view and edit the profile held in the static currentUser: avatar,
 * nickname, birthday, gender, location and autograph. initViews loads the user from DBHelper by
 * the stored account id and fills the views. Clicks on rows start AddAvatarActivity,
 * ChooseCityActivity, EditAutographActivity or a date picker, and onActivityResult writes their
 * results into pending fields. Back presses go through attemptSave, which compares pending values
 * with currentUser using the is...Changed checks and asks before leaving when any differ.
 * buildUserInfoParameters merges changed inputs with cached values; cacheUser and initImageLoader
 * are static helpers usable without an instance.
 */
package com.renvozo.account.activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.User;
import com.renvozo.account.bean.UserInfoParameters;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.library.application.BaseApplication;

import java.util.Calendar;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.City;
import unnamed.ClearAccountEvent;
import unnamed.ClearTextHelper;
import unnamed.Country;
import unnamed.CpuUtils;
import unnamed.DatePickerHelper;
import unnamed.DatePickerListener;
import unnamed.DismissFinishListener;
import unnamed.DisplayOptionsFactory;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExitConfirmListener;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.LocationResolver;
import unnamed.Place;
import unnamed.Province;
import unnamed.StringIds2;
import unnamed.ThumbnailDecoder;
import unnamed.UserInfoClickListener;

public class UserInfoActivity
		extends MTBaseActivity
		implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	/**
	 * Read once when the class loads and used only to gate the Log.d calls, so later changes to
	 * the AccountManager field have no effect here.
	 */
	private static final boolean debugEnabled = AccountManager.getInstance().agreementAccepted;
	/**
	 * Location picked in this session; it starts as a separate copy of originalLocation, so
	 * replacing it leaves the baseline for isLocationChanged intact.
	 */
	private Place selectedLocation;
	/**
	 * Location as loaded from currentUser, the baseline that isLocationChanged compares against.
	 */
	private Place originalLocation;
	private String avatarPath;// 头像文件名，要修改的头像
	private String avatarUri;
	private View birthdayLayout;// 生日 布局
	private ImageView avatarImage; // user icon
	private TextView birthdayText;// 生日
	private EditText nicknameEdit;// 昵称
	private TextView locationText;// 区域
	private TextView autographText;// 签名
	private String autograph;//签名临时变量,存储编辑后但没保存到服务器的签名
	private View nicknameLayout;// 昵称
	private View autographLayout;
	private View locationLayout;// 区域
	private RadioGroup genderGroup;// 性别
	private RadioButton maleButton;// 男
	private RadioButton femaleButton;// 女
	private int gender = 2;//1表示男，2表示女，默认是女的
	/**
	 * Static, so it outlives this screen and is shared by every instance and the static helpers;
	 * initViews replaces it from the database and cacheUser merges into it.
	 */
	private static User currentUser;
	private DisplayImageOptions avatarOptions;
	
	/**
	 * Static bridges that let code holding an activity reference reach its private save flow,
	 * birthday view and parameter builder.
	 */
	public static void confirmSave(UserInfoActivity activity)
	{
		activity.attemptSave();
	}
	
	public static TextView getBirthdayView(UserInfoActivity ui)
	{
		return ui.birthdayText;
	}
	
	/**
	 * Builds a fresh parameter set on each call; when the avatar changed, this also writes
	 * avatarPath into currentUser.
	 */
	public static UserInfoParameters getUserInfoParameters(UserInfoActivity ui)
	{
		return ui.buildUserInfoParameters();
	}
	
	public static User getCurrentUser()
	{
		return currentUser;
	}
	
	/**
	 * Does nothing for a null user or without a valid session; otherwise merges user into the
	 * static cache and persists the result with DBHelper.insertUser.
	 */
	public static void cacheUser(final User user)
	{
		if (user == null || !AccessTokenKeeper.isSessionValid(BaseApplication.getApplication()))
		{
			return;
		}
		//缓存User
		if (currentUser == null)
		{
			currentUser = new User();
		}
		// An id of 0 is treated as absent, so the cached id is kept.
		if (user.getId() != 0)
		{
			currentUser.setId(user.getId());
		}
		// Each check below assigns whenever the cached value is null or differs, so every field
		// but id ends equal to the incoming value, nulls included.
		if (currentUser.getBirthday() == null || (!currentUser.getBirthday().equals(user.getBirthday())))
		{
			currentUser.setBirthday(user.getBirthday());
		}
		if (currentUser.getAvatar() == null || (!currentUser.getAvatar().equals(user.getAvatar())))
		{
			currentUser.setAvatar(user.getAvatar());
		}
		if (currentUser.getName() == null || (!currentUser.getName().equals(user.getName())))
		{
			currentUser.setName(user.getName());
		}
		if (currentUser.getGender() == null || (!currentUser.getGender().equals(user.getGender())))
		{
			currentUser.setGender(user.getGender());
		}
		if (currentUser.getCity_id() == null || (!currentUser.getCity_id().equals(user.getCity_id())))
		{
			currentUser.setCity_id(user.getCity_id());
		}
		if (currentUser.getCountry_id() == null
				|| (!currentUser.getCountry_id().equals(user.getCountry_id())))
		{
			currentUser.setCountry_id(user.getCountry_id());
		}
		if (currentUser.getProvince_id() == null
				|| (!currentUser.getProvince_id().equals(user.getProvince_id())))
		{
			currentUser.setProvince_id(user.getProvince_id());
		}
		if (debugEnabled) Log.d("UserInfoActivity:mta", "insertUser(): 9");
		DBHelper.insertUser(currentUser);
	}
	
	/**
	 * Configures the global ImageLoader singleton; nothing takes effect until the init call at the
	 * end.
	 */
	public static void initImageLoader(Context context)
	{
		// 自定义配置完成后，才能初始化ImageLoader
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
				context);
		//线程池
		configBuilder.threadPoolSize(3);
		//线程优先级
		configBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
		//磁盘缓存名称算法
		configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		//最大磁盘缓存
		configBuilder.diskCacheSize(50 * 1024 * 1024);
		//图片处理顺序
		configBuilder.tasksProcessingOrder(QueueProcessingType.FIFO);
		//设置内存空间不排序
		configBuilder.denyCacheImageMultipleSizesInMemory();
		
		// 设置内存缓存
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		int MEM_CACHE_SIZE;
		// The memory cache is a quarter of the max heap at 128 MiB or more, else a sixth: a 256
		// MiB heap gives 64 MiB, a 96 MiB heap gives 16 MiB.
		if (maxMemory >= 128 * 1024 * 1024)
		{
			MEM_CACHE_SIZE = maxMemory / 4;
		}
		else
		{
			MEM_CACHE_SIZE = maxMemory / 6;
		}
				
		configBuilder.imageDecoder(new ThumbnailDecoder(true));
		configBuilder.memoryCacheSize(MEM_CACHE_SIZE);
		// This later threadPoolSize call replaces the 3 set above, so the pool size follows the
		// CPU core count.
		configBuilder.threadPoolSize(CpuUtils.getCpuCoreCount());
		
		// 完成配置
		
		ImageLoader.getInstance().init(configBuilder.build());
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.mta_user_info_activity);
		Toolbar toolbar = setupToolbar(IdRes.mta_user_info_toolbar, this.getString(StringIds2.mta_edit_user_info));
		toolbar.setNavigationOnClickListener(new UserInfoClickListener(this));
		avatarOptions = DisplayOptionsFactory.buildDisplayOptions(DrawableRes.mta_custom_default_user_ic, DrawableRes.mta_custom_default_user_ic,
		                                                          DrawableRes.mta_custom_default_user_ic, 100);
		// 初始化view
		initViews();
	}
	
	/**
	 * Looks up the views, attaches click and gender listeners, then fills the views from the
	 * stored user; the activity finishes without a valid session or when no user is found.
	 */
	private void initViews()
	{
		nicknameLayout = findViewById(IdRes.mta_user_info_rlayout_nickname);
		birthdayLayout = findViewById(IdRes.mta_user_info_rlayout_birthday);
		avatarImage = (ImageView) findViewById(IdRes.mta_user_info_icon_iv);//头像
		findViewById(IdRes.mta_user_info_ll_modify_head).setOnClickListener(this);
		birthdayText = (TextView) findViewById(IdRes.mta_user_info_tv_birthday);//生日
		nicknameEdit = (EditText) findViewById(IdRes.mta_user_info_cet_nickname);//编辑昵称
		//为昵称编辑框绑定清空按钮
		ClearTextHelper.bindClearButton(nicknameEdit, findViewById(IdRes.mta_user_info_cet_nickname_clear_btn));
		locationText = (TextView) findViewById(IdRes.mta_user_info_tv_location);//区域
		autographText = (TextView) findViewById(IdRes.mta_user_info_autograph_tv);
		autographLayout = findViewById(IdRes.mta_user_info_autograph_rl);
		locationLayout = findViewById(IdRes.mta_user_info_rlayout_location);
		genderGroup = (RadioGroup) findViewById(IdRes.mta_user_info_rg_sex);//性别
		maleButton = (RadioButton) findViewById(IdRes.mta_user_info_rbtn_male);//性别,男
		femaleButton = (RadioButton) findViewById(IdRes.mta_user_info_rbtn_female);//性别，女
		
		birthdayLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		autographLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		
		genderGroup.setOnCheckedChangeListener(this);
		//显示签名
		loadAutograph();
		//显示用户头像
		if (AccessTokenKeeper.isSessionValid(this))
		{
			// The account string is parsed as a long id; when it is empty the lookup is skipped
			// and currentUser keeps whatever the static held before.
			String strAccount = AccessTokenKeeper.readAccount(UserInfoActivity.this);// 读取用户登录uid
			if (debugEnabled) Log.d("UserInfoActivity:mta", "strAccount=" + strAccount);
			if (!TextUtils.isEmpty(strAccount))
			{
				currentUser = DBHelper.getUser(Long.parseLong(strAccount));
			}
			if (debugEnabled) Log.d("UserInfoActivity:mta", "sUser=" + currentUser);
			if (currentUser != null)
			{
				ImageLoader.getInstance().displayImage(currentUser.getAvatar(), avatarImage, avatarOptions);

				// 昵称
				nicknameEdit.setText(currentUser.getName());
				nicknameEdit.setSelection(nicknameEdit.getText().length()); // 将光标移至文字末尾
				
				// 生日
				if (!TextUtils.isEmpty(currentUser.getBirthday()))
				{
					// Stored birthdays use slashes; showing them with dashes, e.g. 1990/05/12 as
					// 1990-05-12, gives the form that showBirthdayPicker parses and
					// isBirthdayChanged compares against.
					birthdayText.setText(currentUser.getBirthday().replaceAll("/", "-"));
				}
				else {
					birthdayText.setText(null);
				}
				// 性别
				if (currentUser.getGender() != null)
				{
					// Only a stored 1 moves the gender field off its starting value 2; stored
					// values other than 1 and 2 leave the buttons untouched.
					if (1 == currentUser.getGender())
					{
						gender = 1;
						femaleButton.setChecked(false);
						maleButton.setChecked(true);
					}
					else if (2 == currentUser.getGender())
					{
						femaleButton.setChecked(true);
						maleButton.setChecked(false);
					}
				}
				// 地区
				locationText.setText(LocationResolver.getUserLocationName(getApplicationContext(), currentUser));
				// Two separate instances, so reassigning selectedLocation later never alters the
				// baseline.
				originalLocation = new Place(currentUser.getCountry_id(), currentUser.getProvince_id(), currentUser.getCity_id());
				selectedLocation = new Place(currentUser.getCountry_id(), currentUser.getProvince_id(), currentUser.getCity_id());
			}
			else
			{
				this.finish();
			}
			
		}
		else
		{
			// Without a valid session: shows a tip, posts ClearAccountEvent on the default
			// EventBus, and closes.
			Toast.makeText(this, StringIds2.mta_token_invalid_tip, Toast.LENGTH_SHORT).show();
			EventBus.getDefault().post(new ClearAccountEvent());
			this.finish();
		}
		
		

	}

	private void loadAutograph()
	{
		//显示签名
		autograph = AccountManager.getInstance().registerCallback.getAutograph();
		updateAutographView();
	}

	/**
	 * An empty or null autograph disables the text view and shows the placeholder string; onClick
	 * and buildUserInfoParameters treat that placeholder text as no autograph.
	 */
	private void updateAutographView()
	{
		autographText.setEnabled(!TextUtils.isEmpty(autograph));
		if (autographText.isEnabled())
		{
			autographText.setText(autograph);
		}
		else
		{
			autographText.setText(StringIds2.mta_default_autograph_self);
		}
	}
	
	/**
	 * Opens the date picker at the shown birthday, or at today when none is shown or it cannot be
	 * parsed.
	 */
	private void showBirthdayPicker()
	{
		String birthdayStr = birthdayText.getText().toString();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		if (birthdayStr != null && !birthdayStr.equalsIgnoreCase(""))
		{
			try
			{
				// Reads fixed positions of yyyy-MM-dd and subtracts 1 from the month because
				// Calendar months start at 0: 1990-05-12 gives 1990, 4, 12.
				year = Integer.parseInt(birthdayStr.substring(0, 4));
				monthOfYear = Integer.parseInt(birthdayStr.substring(5, 7)) - 1;
				dayOfMonth = Integer.parseInt(birthdayStr.substring(8));
			}
			catch (Exception e)
			{
				// dayOfMonth is parsed last, so after any failure it still holds today's day, and
				// all three values fall back to today.
				year = calendar.get(Calendar.YEAR);
				monthOfYear = calendar.get(Calendar.MONTH);
			}
		}

		DatePickerHelper.showDatePicker(this, year, monthOfYear, dayOfMonth, false, new DatePickerListener(this, calendar));
	}
	
	@Override
	public void onClick(View v)
	{
		// Returns early when isRapidRepeat(500) reports a repeated click, so a quick double tap
		// does not start two screens.
		if (isRapidRepeat(500))
		{
			return;
		}
		int i = v.getId();
		if (i == IdRes.mta_user_info_rlayout_birthday) {
			showBirthdayPicker();
		} else if (i == IdRes.mta_user_info_ll_modify_head || i == IdRes.mta_user_info_icon_iv) {//修改头像
			// Request codes 101 (avatar), 201 (autograph) and 4097 (location) must match the cases
			// in onActivityResult.
			Intent avatarFeature = new Intent(this, AddAvatarActivity.class);
			avatarFeature.putExtra("EXTRA_FROM_USER_INFO", true);
			startActivityForResult(avatarFeature, 101);
		} else if (i == IdRes.mta_user_info_rlayout_location) {//地区
			openCityChooser();
		} else if (i == IdRes.mta_user_info_rlayout_nickname) {//昵称
		} else if (i == IdRes.mta_user_info_autograph_rl) { //签名
			Intent intent = new Intent(this, EditAutographActivity.class);
			// The placeholder is sent as an empty string so the editor does not receive it as real
			// text.
			if (autographText.getText().equals(getString(StringIds2.mta_default_autograph_self))) {
				intent.putExtra("extra_autograph", "");
			} else {
				intent.putExtra("extra_autograph", autographText.getText());
			}
			this.startActivityForResult(intent, 201);
		}
		
	}

	private void openCityChooser()
	{
		Intent locationFeature = new Intent(this, ChooseCityActivity.class);
		startActivityForResult(locationFeature, 4097);
	}
	
	/**
	 * An empty nickname blocks leaving with a toast; otherwise the confirmation dialog appears
	 * only when hasChanges finds a difference, and the screen just closes when nothing changed.
	 */
	private void attemptSave()
	{
		//未修改不保存，未填写昵称不保存
		if (TextUtils.isEmpty(nicknameEdit.getText().toString()))
		{
			Toast.makeText(this, StringIds2.mta_nick_name_not_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (hasChanges())
		{
			showSaveDialog();
		}
		else
		{
			this.finish();
		}
	}

	private void showSaveDialog()
	{
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessage(StringIds2.mta_is_save_info);
		builder.setPositiveButton(StringIds2.mta_ok, new ExitConfirmListener(this));
		builder.setNegativeButton(StringIds2.mta_cancel, new DismissFinishListener(this));
		builder.show();
	}
	
	/**
	 * 复写返回按键事件
	 */
	@Override
	public void onBackPressed()
	{
		//未修改不保存
		attemptSave();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results are ignored, leaving all pending values as they were.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			case 101://修改头像
				avatarPath = data.getStringExtra("save_path");
				if (avatarPath != null)
				{
					// Clearing both image caches makes the loader decode the new file instead of
					// serving an earlier cached image.
					ImageLoader.getInstance().clearMemoryCache();
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().displayImage("file://" + avatarPath, avatarImage, avatarOptions);
					// avatarPath keeps the bare path, which isAvatarChanged and
					// buildUserInfoParameters use.
					avatarUri = "file://" + avatarPath;
				}
				else
				{
					Toast.makeText(this, StringIds2.mta_picture_read_fail, Toast.LENGTH_SHORT).show();
				}
				break;
			case 4097:
				Place place = (Place)data.getSerializableExtra(ChooseCityActivity.placeKey);
				// A missing Place keeps the previous selection.
				if (place != null)
				{
					selectedLocation = place;
					updateLocationText(selectedLocation);
				}
				break;
			case 200:
				String nickname = data.getStringExtra("name");
				nicknameEdit.setText(nickname);
				break;
			case 201:
				// A null result intent leaves the pending autograph unchanged.
				if(data != null)
				{
					autograph = data.getStringExtra("extra_autograph");
					updateAutographView();
				}
				break;
		}
	}

	/**
	 * Joins the non-null country, province and city names with spaces, e.g. country A, province B
	 * and no city gives "A B"; with no country the text starts with a space.
	 */
	public void updateLocationText(Place place)
	{
		String text = "";
		if (place.country !=null)
		{
			text += place.country.name;
		}
		if (place.province != null)
		{
			text += " " + place.province.name;
		}
		if (place.city != null)
		{
			text += " " + place.city.name;
		}
		locationText.setText(text);
	}

	/**
	 * currentUser must be non-null, as it is read without checks. Each field takes the edited
	 * value when its is...Changed check reports a difference and the cached value otherwise.
	 */
	private UserInfoParameters buildUserInfoParameters()
	{
		UserInfoParameters uip = new UserInfoParameters();
		//头像
		if (isAvatarChanged())
		{
			// After this assignment isAvatarChanged sees equal values and reports false.
			currentUser.setAvatar(avatarPath);
			uip.setAvatar(avatarPath);
		} else {
			uip.setAvatar(currentUser.getAvatar());
		}
		//昵称
		if (isNameChanged())
		{
			uip.setName(nicknameEdit.getText().toString());
		} else {
			uip.setName(currentUser.getName());
		}
		//签名
		if (autographText.getText() != null && !getString(StringIds2.mta_default_autograph_self).equals(autographText.getText().toString()))
		{
			// The placeholder text means no autograph and is sent as an empty string.
			uip.setMessage(autographText.getText().toString());
		} else {
			uip.setMessage("");
		}
		//区域
		if(selectedLocation != null)
		{
			// The displayed location text is set first and replaced by the city name when a city
			// exists; the ids set here are overwritten by the location block at the end.
			uip.setCity(locationText.getText().toString());
			City city = selectedLocation.city;
			Province province = selectedLocation.province;
			Country country = selectedLocation.country;
			if(city != null)
			{
				uip.setCity_id(city.id);
				uip.setCity(city.name);
			}
			if(province != null)
			{
				uip.setProvince_id(province.id);
			}		
			if(country != null)
			{
				uip.setCountry_id(country.id);
			}
		}

		//生日
		if (isBirthdayChanged())
		{
			uip.setBirthday(birthdayText.getText().toString());
		} else {
			uip.setBirthday(currentUser.getBirthday());
		}
		//性别
		if (isGenderChanged())
		{
			uip.setGender(gender);
		} else {
			uip.setGender(currentUser.getGender());
		}

		// Decides the final ids: the selection's when the location changed, otherwise the cached
		// user's, replacing those set earlier.
		if (isLocationChanged())
		{
			if (selectedLocation.country != null)
			{
				uip.setCountry_id(selectedLocation.country.id);
			}
			if (selectedLocation.province != null)
			{
				uip.setProvince_id(selectedLocation.province.id);
			}
			if (selectedLocation.city != null)
			{
				uip.setCity_id(selectedLocation.city.id);
			}
		} else {
			uip.setCity_id(currentUser.getCity_id());
			uip.setCountry_id(currentUser.getCountry_id());
			uip.setProvince_id(currentUser.getProvince_id());
		}
		return uip;
	}

	/**
	 * Any single changed field, autograph included, makes attemptSave show the save dialog.
	 */
	private boolean hasChanges()
	{
		return isAvatarChanged() || isNameChanged()	|| isBirthdayChanged() || isGenderChanged() || isLocationChanged() || isAutographChanged();
	}

	private boolean isAvatarChanged()
	{
		// A null or empty avatarPath, as before any avatar was picked, never counts as a change.
		return !TextUtils.isEmpty(avatarPath) && currentUser != null && !avatarPath.equals(currentUser.getAvatar());
	}

	private boolean isNameChanged()
	{
		// An empty nickname never counts as a change; attemptSave rejects it before this check
		// runs.
		String nameFromInput = nicknameEdit.getText().toString();
		return !TextUtils.isEmpty(nameFromInput) && currentUser != null && !nameFromInput.equals(currentUser.getName());
	}

	private boolean isBirthdayChanged()
	{
		// Compares after turning stored slashes into dashes, so 1990/05/12 stored and 1990-05-12
		// shown count as unchanged; an empty shown birthday never counts.
		String birthdayFromInput = birthdayText.getText().toString();
		return !TextUtils.isEmpty(birthdayFromInput) && currentUser != null
				&& (currentUser.getBirthday() == null || !birthdayFromInput.equals(currentUser.getBirthday().replaceAll("/", "-")));
	}

	private boolean isAutographChanged()
	{
		String inputAutoGraph = autograph;
		// TextUtils.equals accepts nulls, but null and "" still differ, so one side null and the
		// other empty reports a change.
		return !TextUtils.equals(inputAutoGraph, AccountManager.getInstance().registerCallback.getAutograph());
	}

	private boolean isGenderChanged()
	{
		// With a stored gender, compares it with the selection; without one, only choosing male
		// (1) counts, since the field starts at 2.
		return currentUser != null && currentUser.getGender() != null ? gender != currentUser.getGender() : gender == 1;
	}
	
	private boolean isLocationChanged()
	{
		// Needs both locations set; equality is whatever Place.equals defines.
		return selectedLocation != null 
				&& originalLocation != null 
				&& !selectedLocation.equals(originalLocation);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Keeps both buttons and the gender field in step; ids other than the two buttons change
		// nothing.
		if (checkedId == IdRes.mta_user_info_rbtn_female) {
			femaleButton.setChecked(true);
			maleButton.setChecked(false);
			gender = 2;
		} else if (checkedId == IdRes.mta_user_info_rbtn_male) {
			femaleButton.setChecked(false);
			maleButton.setChecked(true);
			gender = 1;
		}
	}
}
