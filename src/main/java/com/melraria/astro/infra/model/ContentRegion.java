/*
 * One block of dashboard content read by Moshi: its type, text, image URL, link, button label and
 * style, card flag, height and where a link opens. Three getters turn missing JSON values into
 * defaults, so callers need not null-check those; the other getters return the stored values,
 * which may be null.
 */
package com.melraria.astro.infra.model;

import com.squareup.moshi.Json;

public class ContentRegion {
    @Json(name = "type")
    private final ContentRegionType type;
    @Json(name = "content")
    private final String content;
    @Json(name = "imageURL")
    private final String imageURLString;
    @Json(name = "href")
    private final String href;
    @Json(name = "buttonLabel")
    private final String buttonTitle;
    @Json(name = "buttonStyle")
    private final Integer buttonStyle;
    @Json(name = "card")
    private final Boolean shouldShowAsCard;
    @Json(name = "height")
    private final Integer height;
    @Json(name = "target")
    private final ContentRegionTarget target;

    public ContentRegion(ContentRegionType type, String content, String imageURLString, String href, String buttonTitle, Integer buttonStyle, Boolean shouldShowAsCard, Integer height, ContentRegionTarget target) {
        this.type = type;
        this.content = content;
        this.imageURLString = imageURLString;
        this.href = href;
        this.buttonTitle = buttonTitle;
        this.buttonStyle = buttonStyle;
        this.shouldShowAsCard = shouldShowAsCard;
        this.height = height;
        this.target = target;
    }

    /**
     * A null style and an unknown id both end as FilledRounded, the first here and the second
     * inside fromId; an id of 3 gives Destructive.
     */
    public ButtonStyle getButtonStyle() {
        return this.buttonStyle != null ? ButtonStyle.fromId(this.buttonStyle) : ButtonStyle.FilledRounded;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getContent() {
        return content;
    }

    public Integer getHeight() {
        return height;
    }

    public String getHref() {
        return href;
    }

    public String getImageURLString() {
        return imageURLString;
    }

    /**
     * A missing "card" key reads as false rather than null, so callers can unbox the result
     * directly.
     */
    public Boolean getShouldShowAsCard() {
        return shouldShowAsCard == null ? false : shouldShowAsCard;
    }

    /**
     * A missing "target" opens the link in the device browser.
     */
    public ContentRegionTarget getTarget() {
        return target != null ? target : ContentRegionTarget.DeviceBrowser;
    }

    public ContentRegionType getType() {
        return type;
    }
}
