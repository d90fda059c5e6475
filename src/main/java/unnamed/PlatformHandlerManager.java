/*
 * Creates and caches SharePlatform handlers under the platform class's simple name, finds the
 * PlatformConfig that shares the platform's package, and forwards selected activity results to
 * every cached handler. Handlers are built by reflection from a constructor that takes an
 * Activity, and cached ones may be reattached to a newer activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvozo.libmtsns.framwork.i.PlatformConfig;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *  为平台做相应handler管理的帮助类
 * </pre>
 */
public class PlatformHandlerManager {
	
	/**
	 * Created lazily by getHandler; while it is still null, dispatchActivityResult does nothing.
	 */
	private static HashMap<String, SharePlatform> handlerCache = null;

	public synchronized static SharePlatform getHandler(Activity activity, Class<?> platform){
		return getHandler(activity, platform, true);
	}
    
    
    public synchronized static SharePlatform getHandler( Activity activity, Class<?> platform, boolean isRefresh) {
        if(handlerCache == null){
        	 handlerCache = new HashMap<>();
        }
        SharePlatform handler = handlerCache.get(platform.getSimpleName());
        if(handler == null){
        	if (activity == null || platform == null) {
                return null;
            }

        	try {
				// Requires a declared one-argument Activity constructor, made accessible so a
				// non-public one also works. Any failure is printed and leaves handler null, so
				// nothing is cached and null is returned.
				Constructor<?> constructor = platform.getDeclaredConstructor(new Class[]{Activity.class});
				constructor.setAccessible(true);
				handler = (SharePlatform) constructor.newInstance(new Object[]{activity});
			} catch (Exception e) {
				e.printStackTrace();
			} 
            if(handler!=null){
            	  handlerCache.put(platform.getSimpleName(), handler);
            }
        }else{
        	if(activity != null && isRefresh){   	
            	handler.attach(activity);
            }
        }
        return handler;
    }


    private static List<PlatformConfig> configList;

    /**
     * <pre>
     * 加载平台配置列表，返回与平台同包的配置
     * </pre>
     */
    public static PlatformConfig getPlatformConfig(Context context,Class<?> platform){
        // Loaded on first use. An empty result is loaded again on every call, while a non-empty
        // list is kept for good.
        if(configList ==null || configList.size() == 0){
        	 configList = ConfigLoader.loadPlatformConfigs(context);
        }
        
        String platFormPack = null;
        String configPack = null;
        platFormPack = PackageUtils2.a(platform);
        // The first config whose PackageUtils2.a value equals the platform's wins, so list order
        // decides between matches.
        for (int i = 0; i < configList.size(); i++) {
            PlatformConfig config = configList.get(i);
            configPack = PackageUtils2.a(config.getClass());
            if(configPack != null && platFormPack != null && configPack.equals(platFormPack) ) {
                return config;
            }

        }

       // Thrown when nothing matches, including when the list is empty; the message shows the last
       // package compared.
       throw new RuntimeException("The platform has not init the platformConfig: configPack-"+configPack 
        		+" platFormPack-"+platFormPack 
        		+" equal:"+( (configPack != null) ? configPack.equals(platFormPack) : false)
        		+" mConfigList--len:"+( (configList != null) ? configList.size() : null ));
       
    }
    
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {

        // Only these five codes are forwarded, and every cached handler receives each one,
        // whichever handler started the request.
        switch (requestCode) {
            case 5657:
            case 5658:
            case 5669:
            case 32973:
            case 64206:
                if(handlerCache != null){
                  for(String key : handlerCache.keySet()){
                      SharePlatform platform = handlerCache.get(key);
                      platform.handleActivityResult(requestCode, resultCode, data);
                  }
                }
            break;
        }


    }



}
