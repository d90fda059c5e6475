package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.FieldMarker;
import unnamed.InheritedMarker;
import unnamed.UserModelMapper;

/**
 * Feed 数据对象
 */
@InheritedMarker
public class VideoModel implements Parcelable, Likeable {

	public static final int TYPE_VIDEO = 0;
	public static final int TYPE_IMAGE_TEXT = 1;

	/**
	 * media id
	 */
	public long media_id;
	/**
	 * 类型 0-视频，1-图文
	 */
	public int type;
	/**
	 * 封面图
	 */
	@FieldMarker
	public String cover_pic;
	/**
	 * 缩略封面图
	 */
	@FieldMarker
	public String cover_pic_thumb;
	/**
	 * 文章标题
	 */
	public String title;
	/** 上传者 */
	public long user_id;
	/** feed 描述 */
	public String description;
	/** 详情内容 */
	public String content;
	/** 来源 */
	public String source;
	/** 视频时长 */
	public int duration;

	public List<TagModel> tag;

	/** 视频封面尺寸比例 */
	public float scale;

	/** 发布时间 */
	public String publish_time;
	/** 上传时间 */
	public String created_time;
	/** 是否赞过 */
	public int is_praised;

	public FeedCountModel count;
	public UserModel user;

	/** 相关推荐 */
	public List<BannerModel> related_media;

	/** The pictures of an image-text feed; filled from JSON only, the parcel does not carry them. */
	public List<FeedImageListModel> image_list;

	/**
	 * Starts at -1; update never copies it, while the parcel does carry it.
	 */
	public int is_commented = -1;
	public boolean read = false; // 已阅读

	/**
	 * Compares every field, counts, user and the read flag included, so liking or reading a feed
	 * changes its equality and its hash.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof VideoModel))
			return false;

		VideoModel feedModel = (VideoModel) o;

		if (media_id != feedModel.media_id)
			return false;
		if (type != feedModel.type)
			return false;
		if (user_id != feedModel.user_id)
			return false;
		if (duration != feedModel.duration)
			return false;
		if (Float.compare(feedModel.scale, scale) != 0)
			return false;
		if (is_praised != feedModel.is_praised)
			return false;
		if (is_commented != feedModel.is_commented)
			return false;
		if (read != feedModel.read)
			return false;
		if (cover_pic != null ? !cover_pic.equals(feedModel.cover_pic) : feedModel.cover_pic != null)
			return false;
		if (cover_pic_thumb != null ? !cover_pic_thumb.equals(feedModel.cover_pic_thumb) : feedModel.cover_pic_thumb != null)
			return false;
		if (title != null ? !title.equals(feedModel.title) : feedModel.title != null)
			return false;
		if (description != null ? !description.equals(feedModel.description) : feedModel.description != null)
			return false;
		if (content != null ? !content.equals(feedModel.content) : feedModel.content != null)
			return false;
		if (source != null ? !source.equals(feedModel.source) : feedModel.source != null)
			return false;
		if (tag != null ? !tag.equals(feedModel.tag) : feedModel.tag != null)
			return false;
		if (publish_time != null ? !publish_time.equals(feedModel.publish_time) : feedModel.publish_time != null)
			return false;
		if (created_time != null ? !created_time.equals(feedModel.created_time) : feedModel.created_time != null)
			return false;
		if (count != null ? !count.equals(feedModel.count) : feedModel.count != null)
			return false;
		if (user != null ? !user.equals(feedModel.user) : feedModel.user != null)
			return false;
		return related_media != null ? related_media.equals(feedModel.related_media) : feedModel.related_media == null;
	}

	@Override
	public int hashCode() {
		int result = (int) (media_id ^ (media_id >>> 32));
		result = 31 * result + type;
		result = 31 * result + (cover_pic != null ? cover_pic.hashCode() : 0);
		result = 31 * result + (cover_pic_thumb != null ? cover_pic_thumb.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (int) (user_id ^ (user_id >>> 32));
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (content != null ? content.hashCode() : 0);
		result = 31 * result + (source != null ? source.hashCode() : 0);
		result = 31 * result + duration;
		result = 31 * result + (tag != null ? tag.hashCode() : 0);
		// Positive zero hashes to 0 here, the same as in the other terms; a value equal to it
		// under Float.compare gives the same bits.
		result = 31 * result + (scale != +0.0f ? Float.floatToIntBits(scale) : 0);
		result = 31 * result + (publish_time != null ? publish_time.hashCode() : 0);
		result = 31 * result + (created_time != null ? created_time.hashCode() : 0);
		result = 31 * result + is_praised;
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (user != null ? user.hashCode() : 0);
		result = 31 * result + (related_media != null ? related_media.hashCode() : 0);
		result = 31 * result + is_commented;
		result = 31 * result + (read ? 1 : 0);
		return result;
	}

	@Override
	public long getId() {
		return media_id;
	}

	/**
	 * Keeps is_praised and count.praise in step; the counter changes on every call, so calling
	 * twice with the same value counts twice. With a null count only the flag changes.
	 */
	@Override
	public void setLiked(boolean isLiked) {
		if (isLiked) {
			is_praised = 1;
			if (count != null) {
				count.praise++;
			}
		} else {
			is_praised = 0;
			if (count != null) {
				count.praise--;
			}
		}
	}

	@Override
	public boolean isLiked() {
		// Only the value 1 counts as liked; any other value reads as not liked.
		return is_praised == 1;
	}

	@Override
	public int getLikeCount() {
		return count == null ? 0 : count.praise;
	}

	public VideoModel() {
	}

	/**
	 * Copies the other feed's fields into this object and returns it. tag, count and related_media
	 * are shared references, not copies; user passes through the mapper; is_commented and read
	 * keep their current values.
	 */
	public VideoModel update(VideoModel feedModel, UserModelMapper userModelMapper) {
		this.media_id = feedModel.media_id;
		this.type = feedModel.type;
		this.cover_pic = feedModel.cover_pic;
		this.cover_pic_thumb = feedModel.cover_pic_thumb;
		this.title = feedModel.title;
		this.user_id = feedModel.user_id;
		this.description = feedModel.description;
		this.content = feedModel.content;
		this.source = feedModel.source;
		this.duration = feedModel.duration;
		this.tag = feedModel.tag;
		this.scale = feedModel.scale;
		this.publish_time = feedModel.publish_time;
		this.created_time = feedModel.created_time;
		this.is_praised = feedModel.is_praised;
		this.count = feedModel.count;
		this.user = userModelMapper.map(feedModel.user);
		this.related_media = feedModel.related_media;
		return this;
	}

	public static final Parcelable.Creator<VideoModel> CREATOR = new FeedModelCreator();

	/**
	 * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
	 * matched on the other. read is not in the parcel and comes back false.
	 */
	protected VideoModel(Parcel in) {
		this.media_id = in.readLong();
		this.type = in.readInt();
		this.cover_pic = in.readString();
		this.cover_pic_thumb = in.readString();
		this.title = in.readString();
		this.user_id = in.readLong();
		this.description = in.readString();
		this.content = in.readString();
		this.source = in.readString();
		this.duration = in.readInt();
		this.tag = in.createTypedArrayList(TagModel.CREATOR);
		this.scale = in.readFloat();
		this.publish_time = in.readString();
		this.created_time = in.readString();
		this.is_praised = in.readInt();
		this.count = in.readParcelable(FeedCountModel.class.getClassLoader());
		this.user = in.readParcelable(UserModel.class.getClassLoader());
		this.related_media = in.createTypedArrayList(BannerModel.CREATOR);
		this.is_commented = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.media_id);
		dest.writeInt(this.type);
		dest.writeString(this.cover_pic);
		dest.writeString(this.cover_pic_thumb);
		dest.writeString(this.title);
		dest.writeLong(this.user_id);
		dest.writeString(this.description);
		dest.writeString(this.content);
		dest.writeString(this.source);
		dest.writeInt(this.duration);
		dest.writeTypedList(this.tag);
		dest.writeFloat(this.scale);
		dest.writeString(this.publish_time);
		dest.writeString(this.created_time);
		dest.writeInt(this.is_praised);
		dest.writeParcelable(this.count, flags);
		dest.writeParcelable(this.user, flags);
		dest.writeTypedList(this.related_media);
		dest.writeInt(this.is_commented);
	}

	/**
	 * Play, comment and praise counters; praise is what setLiked increments and decrements.
	 */
	public static class FeedCountModel implements Parcelable {

		/** 观看次数 */
		public int play;
		/** 评论次数 */
		public int comment;
		/** 喜欢次数 */
		public int praise;

		public FeedCountModel() {
		}

		public static final Parcelable.Creator<FeedCountModel> CREATOR = new FeedCountModelCreator();

		/**
		 * Same order as writeToParcel: play, comment, praise.
		 */
		protected FeedCountModel(Parcel in) {
			this.play = in.readInt();
			this.comment = in.readInt();
			this.praise = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.play);
			dest.writeInt(this.comment);
			dest.writeInt(this.praise);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof FeedCountModel))
				return false;
			FeedCountModel that = (FeedCountModel) o;
			return play == that.play && comment == that.comment && praise == that.praise;
		}

		@Override
		public int hashCode() {
			int result = play;
			result = 31 * result + comment;
			result = 31 * result + praise;
			return result;
		}
	}

	/**
	 * One picture of an image-text feed, with its own title and description.
	 */
	public static class FeedImageListModel {

		public String pic;
		public String title;
		public String description;
	}
}
