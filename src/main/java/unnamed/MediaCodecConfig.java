package unnamed;

/**
 * Entity mapped to table "MEDIA_CODEC_CONFIG": how the hardware codecs behave on one device model.
 */
public class MediaCodecConfig {

    private Long id;
    private String deviceTitle;
    private Integer colorFormat;
    private Integer colorFormatReal;
    private Boolean drawInvert;
    private Boolean hwEncoderSupport;
    private Boolean hwDecoderSupport;
    private Boolean rotateVideo;
    private Boolean hwSave;

    public MediaCodecConfig() {
    }

    public MediaCodecConfig(Long id, String deviceTitle, Integer colorFormat, Integer colorFormatReal, Boolean drawInvert, Boolean hwEncoderSupport, Boolean hwDecoderSupport, Boolean rotateVideo, Boolean hwSave) {
        this.id = id;
        this.deviceTitle = deviceTitle;
        this.colorFormat = colorFormat;
        this.colorFormatReal = colorFormatReal;
        this.drawInvert = drawInvert;
        this.hwEncoderSupport = hwEncoderSupport;
        this.hwDecoderSupport = hwDecoderSupport;
        this.rotateVideo = rotateVideo;
        this.hwSave = hwSave;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    public Integer getColorFormat() {
        return colorFormat;
    }

    public void setColorFormat(Integer colorFormat) {
        this.colorFormat = colorFormat;
    }

    public Integer getColorFormatReal() {
        return colorFormatReal;
    }

    public void setColorFormatReal(Integer colorFormatReal) {
        this.colorFormatReal = colorFormatReal;
    }

    public Boolean getDrawInvert() {
        return drawInvert;
    }

    public void setDrawInvert(Boolean drawInvert) {
        this.drawInvert = drawInvert;
    }

    public Boolean getHwEncoderSupport() {
        return hwEncoderSupport;
    }

    public void setHwEncoderSupport(Boolean hwEncoderSupport) {
        this.hwEncoderSupport = hwEncoderSupport;
    }

    public Boolean getHwDecoderSupport() {
        return hwDecoderSupport;
    }

    public void setHwDecoderSupport(Boolean hwDecoderSupport) {
        this.hwDecoderSupport = hwDecoderSupport;
    }

    public Boolean getRotateVideo() {
        return rotateVideo;
    }

    public void setRotateVideo(Boolean rotateVideo) {
        this.rotateVideo = rotateVideo;
    }

    public Boolean getHwSave() {
        return hwSave;
    }

    public void setHwSave(Boolean hwSave) {
        this.hwSave = hwSave;
    }

}
