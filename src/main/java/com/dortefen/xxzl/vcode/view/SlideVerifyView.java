/*
 * Runs a slide-the-piece captcha. show() passes the background and piece URLs to the
 * SlideImageView and resets the slider. Dragging the SlideButton moves the piece through
 * onProgressChanged. Releasing it submits the piece offset and the recorded drag track, scaled to
 * image pixels, through sendTrack. A global layout listener keeps the slider thumb the same size
 * as the piece, and the refresh button requests a new captcha.
 */
package com.dortefen.xxzl.vcode.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import captcha.ui.CaptchaDialog;
import captcha.R;
import request.CaptchaStrings;

import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

import org.json.JSONObject;

public class SlideVerifyView extends VerifyBaseView {

    public SlideButton slideButton;
    public SlideImageView slideImage;
    public TextView tipText;

    public SlideVerifyView(CaptchaDialog dialog) {
        super(dialog);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.slide_verify_view, this);
        slideButton = (SlideButton) findViewById(R.id.slide_button);
        slideButton.setText(CaptchaStrings.get(CaptchaStrings.slideButtonText, host.getSceneCode()));
        slideImage = (SlideImageView) findViewById(R.id.slide_image);
        // This view is the image-load listener, and its reportImageLoad sends an imgload event.
        slideImage.setImgLoadCallBack(this);
        tipText = (TextView) findViewById(R.id.tip_text);
        findViewById(R.id.refresh_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                refresh();
                reportEvent("clickrefreshbtn",null);
            }
        });
        slideButton.setOnSlideBarChangeListener(new SlideButton.OnSlideBarChangeListener() {

            @Override
            public void onSlideEnd(SlideButton slideButton) {
                // Before both images are shown (or after a failed load) there is no piece to
                // measure, so nothing is sent and the slider goes back to the start.
                if (slideImage.thumbDrawable == null) {
                    reset();
                    return;
                }
                // Payload has the form {"x":137,"track":"a,b,t|a,b,t"}. The track string comes
                // from encodeTrack.
                sendTrack(String.format("{\"x\":%s,\"track\":\"%s\"}",
                        slideImage.getScrollPX(), encodeTrack(slideButton.getTrack())));
            }

            @Override
            public void onProgressChanged(SlideButton slideButton, int progress, boolean fromUser) {
                // Slider progress is passed straight to the image as the piece position.
                slideImage.setPosition(progress);
            }

            @Override
            public void onSlideStart(SlideButton slideButton) {
            }
        });

        slideImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so the thumb size is recopied on every layout
                // pass and follows any resize of the piece.
                slideButton.setThumbSize(slideImage.getThumbSize());
            }
        });
    }

    @Override
    public void onStatus(boolean success, String message) {
    }

    @Override
    public void show(JSONObject params, String lang) {
        // Both URLs use the same imageHost property prefix as the other views. A missing key
        // leaves just the host.
        slideImage.setUrls(System.getProperty("captcha.imageHost", "https://captcha.example") + params.optString("bgImgUrl", ""),
                System.getProperty("captcha.imageHost", "https://captcha.example") + params.optString("puzzleImgUrl", ""));
        // Reset runs after the new URLs are set, hiding any old result text and moving the slider
        // back to the start.
        reset();
        reportEvent("onShow",null);
    }

    @Override
    public void showResult(boolean success, String message) {
        // The slider shows the outcome, and the server message appears in the tip text for both
        // success and failure.
        slideButton.setSuccess(success);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(message);
    }

    @Override
    public int getLevel() {
        return 310;
    }

    @Override
    public void reset() {
        // GONE rather than INVISIBLE, so the hidden tip takes no layout space.
        tipText.setVisibility(View.GONE);
        slideButton.reset();
    }

    /**
     * Joins points as "x,y,t" separated by "|". x is cast to int after scaling by the image scale,
     * while y is appended as the raw scaled product. An empty list gives "".
     */
    public final String encodeTrack(List<SlideButton.TrackPoint> trackPoints) {
        StringBuilder builder = new StringBuilder();
        for (SlideButton.TrackPoint point : trackPoints) {
            if (builder.length() > 0) {
                builder.append("|");
            }
            builder.append((int) (point.getX() * slideImage.getScale()));
            builder.append(",");
            builder.append(point.getY() * slideImage.getScale());
            builder.append(",");
            builder.append(point.getTime());
        }
        return builder.toString();
    }

}
