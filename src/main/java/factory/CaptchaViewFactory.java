/*
 * Picks the view class for a captcha level with a switch and builds it around the dialog that will
 * show it. Every branch, the vendor handlers included, returns a new VerifyBaseView.
 */
package factory;

import com.dortefen.xxzl.vcode.vendor.GeetestHandler;
import com.dortefen.xxzl.vcode.vendor.NeteaseHandler;
import com.dortefen.xxzl.vcode.view.ClickVerifyView;
import com.dortefen.xxzl.vcode.view.SlideVerifyView;
import com.dortefen.xxzl.vcode.view.SlideView;
import com.dortefen.xxzl.vcode.view.TagVerifyView;
import com.dortefen.xxzl.vcode.view.VerifyBaseView;

import captcha.ui.CaptchaDialog;

/**
 * The captcha view of a level: 310 slide puzzle, 320 click, 330 trace a path, 340 tag, 311 NetEase,
 * 31201 Geetest. Other levels get the slide puzzle.
 */
public class CaptchaViewFactory {

    public static VerifyBaseView create(CaptchaDialog dialog, int level) {
        switch (level) {
            case 320:
                return new ClickVerifyView(dialog);
            case 330:
                return new SlideView(dialog);
            case 340:
                return new TagVerifyView(dialog);
            case 311:
                return new NeteaseHandler(dialog);
            case 31201:
                return new GeetestHandler(dialog);
            // Level 310 and every unlisted level end up here, so the method never returns null.
            default:
                return new SlideVerifyView(dialog);
        }
    }
}
