/*
 * Runs a phone-number registration page: the user enters a phone number, asks for a verification
 * code, then submits that code with a password and, when the server asks for one, a user name.
 * onCreate builds the code-sender, register and timer presenters, onCreateView wires their result
 * callbacks, onViewCreated binds the views, and onDestroyView detaches them again. A successful
 * code send stores the returned token and starts a 60-second countdown that locks the code button
 * and may reveal a voice-code entry; the register call later sends that token. Sending a code and
 * registering both pass first through checkProtocolAgreed, and a successful registration finishes
 * the host activity.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.login.AbroadViewInflater;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.PhoneRegisterPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.login.VoiceCountingLayoutInflater;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.ApiConfig;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.report.WmdaReporter;
import com.dortefen.loginsdk.remember.RememberAccountMgr;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ProtocolManager;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.utils.UrlUtils;
import com.dortefen.loginsdk.views.BiometricVerifyDialog;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.ProtocolDialog;
import com.dortefen.loginsdk.views.base.BottomMoreDialogCallback;
import com.dortefen.loginsdk.views.base.BottomMoreHelper;
import com.dortefen.loginsdk.views.base.RequestLoadingDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * The presenters receive this fragment through attach and call onLoading and onLoadFinished on it;
 * as OnBackListener it always consumes back and closes the page.
 */
public class PhoneRegisterFragment extends Fragment
    implements View.OnClickListener, OnBackListener, IPageAction {

  /**
   * Read from the host activity's intent in onCreate; its params bundle is the base for the extras
   * of every page this fragment routes to.
   */
  private Request request;

  // 注册类型Presenter
  private PhoneCodeSenderPresenter smsCodeSender;
  /**
   * Stays null until the first voice-code request, where requestVoiceCode creates it, so
   * onDestroyView null-checks it.
   */
  private PhoneCodeSenderPresenter voiceCodeSender;
  /**
   * Its result callback is registered in bindPresenters; submitRegister starts the request and
   * onExit is called when the page closes.
   */
  private PhoneRegisterPresenter registerPresenter;
  /**
   * Emits the remaining seconds of the code countdown to the callback set up in bindPresenters.
   */
  private TimerPresenter timerPresenter;

  private Button titleRightButton;
  private TextView goLoginView;

  private LoginAutoClearEditView phoneEdit;
  private LoginAutoClearEditView smsCodeEdit;
  private LoginAutoClearEditView passwordEdit;

  private TextView titleView;
  private TextView titleTextView;
  private TextView passwordTipView;

  private Button smsCodeButton;
  private Button registerButton;

  private Animation shakeAnimation;
  private CheckBox passwordToggle;

  private RequestLoadingView loadingView;
  private RequestLoadingDialog loadingDialog;

  private TextView protocolTextView;
  private CheckBox protocolCheckBox;

  /**
   * Taken from the arguments in onCreate and only forwarded, unchanged, to the page opened by
   * launchLoginPage.
   */
  private boolean loginRegisterEnabled;
  /** ------------------------- 用户名相关 ------------------------ */
  /** 用户名输入框 */
  private LoginAutoClearEditView userNameEdit;

  /**
   * Hidden or shown from the name flag of each code-send response; submitRegister checks its
   * visibility to decide whether a user name is required and sent.
   */
  private View extraUserNameLayout;

  /** -----------------------------变量区--------------------------------- */
  /** 手机号 */
  private String phoneNumber;
  /**
   * Length rules for updateRegisterButton: a 5- or 6-character code, an 11-character phone and a
   * password of at least 8 characters; phoneWatcher and updateSmsButtonState compare against the
   * literal 11 instead of phoneLength.
   */
  final int smsCodeMaxLength = 6;  // 验证码最多6位
  final int smsCodeMinLength = 5;  // 验证码最少五位
  final int phoneLength = 11; // 手机号需要十一位
  final int passwordMinLength = 8;  // 密码最短八位
  /**
   * Response code of a failed code send that shows a two-button dialog instead of a toast; its
   * right button leads into loadingButtonListener.onRight.
   */
  final int dynamicLoginCode = 514;
  boolean closeEnabled = true;

  TextView phoneRegisterLabel;

  /**
   * Created eagerly, but only injected into the view when the countdown reaches the voice-entry
   * second.
   */
  private VoiceCountingLayoutInflater voiceCountingInflater = new VoiceCountingLayoutInflater();
  // 临时登录
  private boolean skipLoginEnabled = false;

  /**
   * Both express the same 60 seconds: the millisecond value starts the timer, the second value is
   * the base of the voice-entry calculation, so they must change together.
   */
  private final long countdownSeconds = 60;
  private final long countdownMillis = 60 * 1000;

  /**
   * True from a successful code send until the timer reports 0; while true the code button stays
   * disabled and phoneWatcher leaves its text colour to the timer callback.
   */
  private boolean counting = false;
  private boolean showGoLoginEntry;
  /**
   * Selects the event id reported for a code-button tap; it turns false when the first countdown
   * finishes, so 10131 is only reported before then and 10136 afterwards.
   */
  private boolean smsRequestFirst = true;
  /**
   * Starts empty, is restored from LoginDataStore under pageTag in onCreateView, and is replaced
   * and saved again by each successful SMS or voice send; the register call sends whatever value
   * it holds.
   */
  private String token = "";
  private String pageTag = "PhoneRegisterFragment";
  /**
   * Last successful SMS response; the timer callback reads its voice flag, code type and countdown
   * time to decide when to show the voice entry.
   */
  private VerifyMsgBean verifyMsg = null;

  /**
   * Empty TextWatcher so the anonymous watchers below override only onTextChanged.
   */
  public static class SimpleTextWatcher2 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  }

  /**
   * Attached to the code and password fields; every edit re-evaluates whether the register button
   * is enabled.
   */
  private TextWatcher inputWatcher = new SimpleTextWatcher2() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      updateRegisterButton();
    }
  };

  /**
   * Attached to the phone field; a phone edit changes the code button's colour and enabled state
   * as well as the register button.
   */
  private SimpleTextWatcher2 phoneWatcher = new SimpleTextWatcher2() {
    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
      // Exactly 11 characters gets the active colour, any other length the inactive one.
      if (!counting) {
        smsCodeButton.setTextColor(
            getResources().getColor(s != null && s.length() == 11
                ? R.color.dynamic_login_verify_color
                : R.color.dynamic_unlog_verify_color));
      }
      updateSmsButtonState();
      updateRegisterButton();
    }
  };

  /**
   * The result goes to the register presenter first, then the host activity is finished for every
   * requestCode and resultCode, including a cancelled one.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (registerPresenter != null) {
      registerPresenter.onActivityResult(requestCode, resultCode, data);
    }
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().finish();
    }
  }

  @Override
  public boolean onBack() {
    closePage();
    return true;
  }

  /**
   * Each click is reported to WmdaAgent first, then handled by view id.
   */
  @Override
  public void onClick(View v) {
    WmdaAgent.onViewClick(v);
    if (v.getId() == R.id.title_right_btn) {
      reportEvent(10135L);
      launchLoginPage();
    } else if (v.getId() == R.id.title_left_btn) {
      closePage();
    } else if (v.getId() == R.id.edt_phone) {
      phoneEdit.requestFocus();
      DeviceUtils.showSoftInput(getContext(), phoneEdit);
    } else if (v.getId() == R.id.edt_sms_code) {
      smsCodeEdit.requestFocus();
      DeviceUtils.showSoftInput(getContext(), smsCodeEdit);
    } else if (v.getId() == R.id.edt_password) {
      passwordEdit.requestFocus();
      DeviceUtils.showSoftInput(getContext(), passwordEdit);
    } else if (v.getId() == R.id.btn_sms_code) {
      // Before the first countdown has ended the tap is reported as 10131, afterwards as 10136.
      if (smsRequestFirst) {
        reportEventWithPhone(10131L);
      } else {
        reportEventWithPhone(10136L);
      }

      LoginActionLog.writeClientLog(
          getActivity(), "loginregister", "getcode", LoginConfig.SYSTEM_PRIVATE_CODE);

      // Kept in a field because requestSmsCode reads phoneNumber instead of the input, including
      // when it runs later from the protocol dialog.
      phoneNumber = phoneEdit.getText().toString().trim();
      boolean phoneValid = ContentChecker.isPhoneValid(getActivity(), phoneNumber);
      if (!phoneValid) { // 手机号不合法
        return;
      }

      // True means the protocol dialog was shown and nothing was sent. The runnable then runs on
      // confirm only when ProtocolDialog.agreed is set, and otherwise the user must tap
      // again.
      boolean checkProtocol = checkProtocolAgreed(new Runnable() {
        @Override
        public void run() {
          requestSmsCode();
        }
      });
      if (checkProtocol) {// 返回true，表示没有处理当前事务
        return;
      }

      // Reached only when the protocol box is already ticked or absent.
      requestSmsCode();
    } else if (v.getId() == R.id.btn_register) {

      // Same protocol gate as the code button; all field validation happens inside submitRegister.
      boolean checkProtocol = checkProtocolAgreed(new Runnable() {
        @Override
        public void run() {
          submitRegister();
        }
      });

      if (checkProtocol) {// 返回true，表示没有处理当前事务
        return;
      }

      submitRegister();
    }
  }

  /**
   * Bundle.getBoolean without a default yields false for a missing key, so with arguments present
   * but no close key, closeEnabled becomes false; the field's true default applies only when there
   * are no arguments.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    WmdaAgent.onSupportFragmentCreated(this);
    super.onCreate(savedInstanceState);
    reportEvent(10130L);
    if (getArguments() != null) {
      closeEnabled = getArguments().getBoolean("com.dortefen:loginsdk:is_close_enable");
      skipLoginEnabled = getArguments().getBoolean("com.dortefen:loginsdk:is_skip_login_enable", false);
      showGoLoginEntry = getArguments().getBoolean("com.dortefen:loginsdk:is_register_login_enable");
      loginRegisterEnabled = getArguments().getBoolean("com.dortefen:loginsdk:is_login_register_enable", false);
    }
    // getActivity() is dereferenced without a check here, so the fragment must already be attached
    // when onCreate runs.
    request = LoginRouter.getRequest(getActivity().getIntent());
    smsCodeSender = new PhoneCodeSenderPresenter(getActivity());
    registerPresenter = new PhoneRegisterPresenter(getActivity());
    timerPresenter = new TimerPresenter();

    ProtocolManager.getInstance().initProtocol(getActivity(), getArguments(), LoginProtocolController.REGISTER_TIPS);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // A token already held by this instance is kept, so only a fresh instance falls back to the
    // one stored under pageTag.
    if (TextUtils.isEmpty(token)) {
      token = LoginDataStore.getInstance().getToken(pageTag);
    }
    // The callbacks touch views that bindViews assigns in onViewCreated, so they rely on results
    // arriving after the view has been bound.
    bindPresenters();
    return inflater.inflate(R.layout.loginsdk_phone_register_layout, container, false);
  }

  @Override public void onDestroy() {
    WmdaAgent.onSupportFragmentDestroy(this);
    super.onDestroy();
  }

  /**
   * Releases the loading dialog and detaches every presenter that was created, including the
   * lazily built voice sender.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (loadingDialog != null) {
      loadingDialog.onDestroy();
    }
    if (smsCodeSender != null) {
      smsCodeSender.detach();
    }
    if (registerPresenter != null) {
      registerPresenter.detach();
    }
    if (timerPresenter != null) {
      timerPresenter.detach();
    }
    if (voiceCodeSender != null) {
      voiceCodeSender.detach();
    }
    if (voiceCountingInflater != null) {
      voiceCountingInflater.detach();
    }
    // Removing the listeners sits in a try so a field that was never bound does not throw out of
    // onDestroyView.
    try { // 取消监听事件
      phoneEdit.removeTextChangedListener(phoneWatcher);
      smsCodeEdit.removeTextChangedListener(inputWatcher);
      passwordEdit.removeTextChangedListener(inputWatcher);
      passwordToggle.setOnCheckedChangeListener(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    WmdaAgent.onSupportFragmentHiddenChanged(this, hidden);
    super.onHiddenChanged(hidden);
  }

  /**
   * Both loading hooks check loadingView because it is only assigned in bindViews.
   */
  @Override public void onLoadFinished() {
    if (loadingView != null) {
      loadingView.stateToNormal();
    }
  }

  @Override public void onLoading() {
    if (loadingView != null) {
      loadingView.stateToLoading(getString(R.string.reg_wait_alert));
    }
  }

  @Override public void onPause() {
    WmdaAgent.onSupportFragmentPaused(this);
    super.onPause();
  }

  @Override public void onResume() {
    WmdaAgent.onSupportFragmentResumed(this);
    super.onResume();
  }

  /**
   * The title bar is set up before bindViews; setupHelperButton inside it reads skipLoginEnabled,
   * which onCreate has already set.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LoginActionLog.writeClientLog(
        getActivity(), "loginregister", "pageshow", LoginConfig.SYSTEM_PRIVATE_CODE);

    setupTitleBar(view);
    bindViews(view);
    showLoginToastIfNeeded();
  }

  private void setupTitleBar(View view) {
    ImageButton titleLeftBtn = (ImageButton) view.findViewById(R.id.title_left_btn);
    titleLeftBtn.setOnClickListener(this);
    titleView = (TextView) view.findViewById(R.id.title);
    // The title text is set, but the title view itself stays invisible.
    titleView.setVisibility(View.INVISIBLE);
    titleView.setText("手机号注册");
    titleRightButton = (Button) view.findViewById(R.id.title_right_btn);
    goLoginView = (TextView) view.findViewById(R.id.go_login);
    setupHelperButton();
  }

  private void reportEvent(long eventId) {
    WmdaReporter.trackEvent(eventId);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser);
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Reports the close, lets the register presenter run its exit handling, then finishes the
   * activity if it is not already finishing.
   */
  private void closePage() {
    reportEvent(10134L);
    LoginActionLog.writeClientLog(
        getActivity(), "loginregister", "close", LoginConfig.SYSTEM_PRIVATE_CODE);
    if (registerPresenter != null) {
      registerPresenter.onExit();
    }
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().finish();
    }
  }

  /**
   * Registers one result callback per presenter; bindViews must have run before any result
   * arrives, since every callback updates views.
   */
  private void bindPresenters() {
    smsCodeSender.attach(this);
    smsCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {

      @Override
      public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
        // A result arriving after the activity has started finishing is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }

        // Success needs both the flag and a response body; the token is saved before the countdown
        // starts so a recreated instance can reuse it.
        if (result.first && result.second != null) {
          verifyMsg = result.second;
          token = result.second.getTokenCode();
          LoginDataStore.getInstance().saveToken(pageTag, token);
          timerPresenter.startCounting(countdownMillis);
          counting = true;
          // The button stays disabled while the countdown runs.
          updateSmsButtonState();
        } else {
          // A failure carrying dynamicLoginCode opens the dialog; any other failure shows the
          // server message, or a generic network message when there is no body.
          if (result.second != null && result.second.getCode() == dynamicLoginCode) {
            loadingDialog.stateToResult("", getActivity().getString(R.string.register_jump_dynlogin),
                "取消", "确定");
          } else {
            ToastUtils.showText(result.second != null ? result.second.getMsg()
                : getString(R.string.network_login_unuseable));
          }
        }
        // Runs for success and failure alike whenever a body exists: name flag 1 shows the
        // user-name field, any other value hides it.
        if (result.second != null) {
          int nameVisibility = result.second.getName() == 1 ? View.VISIBLE : View.GONE;
          extraUserNameLayout.setVisibility(nameVisibility);
        }
      }
    });

    registerPresenter.attach(this);
    registerPresenter.addRegisterAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
      @Override
      public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
        // The loading state is cleared and the register button re-enabled for every outcome,
        // undoing what submitRegister set before the call.
        onLoadFinished();
        registerButton.setClickable(true);
        // Falls back to a fixed failure message when the response has no body.
        String resultMsg = result.second != null ? result.second.getMsg() : "注册失败";
        // Success only closes the activity; the toast message is used just on failure.
        if (result.first) {
          if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
          }
        } else {
          // A proxy-register failure opens the biometric dialog with the returned registration
          // token; confirm only reports and shows the loading state, cancel only reports.
          if (result.second != null && result.second.isProxyRegister()) {
            reportPageAction("show");
            BiometricVerifyDialog biometricVerifyDialog = new BiometricVerifyDialog(getContext(), result.second.getRegToken(), new BiometricVerifyDialog.Callback() {

              @Override public void cancel() {
                reportPageAction("cancel");

              }

              @Override public void confirm() {
                reportPageAction("confirm");
                onLoading();
              }
            });
            biometricVerifyDialog.show();
          } else {
            ToastUtils.showText(resultMsg);
          }
        }
      }
    });

    timerPresenter.attach(this);
    timerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
      // Receives the remaining seconds; 0 ends the countdown, any other value is shown on the
      // button.
      @Override public void onUpdateUIElements(Integer result) {
        // At the end the button changes to its retry text and active colour, and becomes clickable
        // again if the phone still has 11 characters.
        if (result == 0) {
          counting = false;
          smsRequestFirst = false;
          smsCodeButton.setText(R.string.sms_request_retry);
          smsCodeButton.setTextColor(
              getResources().getColor(R.color.dynamic_login_verify_color));
          updateSmsButtonState();
        } else {
          String count = getResources().getString(R.string.sms_request_counting, result);
          smsCodeButton.setText(count);
          smsCodeButton.setTextColor(
              getResources().getColor(R.color.dynamic_unlog_verify_color));
        }

        // Checked on every tick, including 0. Example: a countdown time of 20 gives 60 - 20 - 1 =
        // 39, so the voice entry appears when 39 seconds remain; 60 or more gives 0, and 0 or less
        // gives 59. Code type 3 never shows it.
        if (verifyMsg != null && verifyMsg.isVoice() && verifyMsg.getSmsCodeType() != 3) {
          // 语音验证码入口在倒计时到达该秒数时显示
          long showTime = (verifyMsg.getCountdownTime() > 0
              ? (verifyMsg.getCountdownTime() >= countdownSeconds ? 0
              : countdownSeconds - verifyMsg.getCountdownTime() - 1)
              : countdownSeconds - 1);
          if (result == showTime) {
            injectVoiceCounting();
          }
        }
      }
    });
  }

  /**
   * 初始化协议
   */
  private void parseProtocolTips() {
    // Fills the page's protocol text with the register tips from an empty bundle.
    new LoginProtocolController().parseCompact(new Bundle(), protocolTextView,
        LoginProtocolController.REGISTER_TIPS);
  }

  /**
   * 注册
   */
  private void submitRegister() {
    // Checks run in a fixed order: phone, code, user name if shown, empty password, password
    // rules, then network; the first failure stops the submit.
    reportEventWithPhone(10132L);
    LoginActionLog.writeClientLog(
        getActivity(), "loginregister", "enter", LoginConfig.SYSTEM_PRIVATE_CODE);

    phoneNumber = phoneEdit.getText().toString().trim();
    boolean phoneValid = ContentChecker.isPhoneValid(getContext(), phoneNumber);
    if (!phoneValid) { // 手机号不合法
      // Re-enabled in case an earlier submit left the button non-clickable.
      registerButton.setClickable(true);
      return;
    }

    String smsCode = smsCodeEdit.getText().toString().trim();
    // 短信验证码未填写
    if (TextUtils.isEmpty(smsCode)) {
      smsCodeEdit.requestFocus();
      smsCodeEdit.startAnimation(shakeAnimation);
      ToastUtils.showText("验证码未填写");
      return;
    }

    // 用户名未填写且存在用户名输入框则提示
    String trim = null;
    // The user name is only required, and only sent, while the extra user-name layout is visible;
    // otherwise trim stays null.
    if (extraUserNameLayout.getVisibility() == View.VISIBLE) {
      String userName = userNameEdit.getText().toString().trim();
      boolean userNameValid = ContentChecker.isUserNameValid(getContext(), userName);

      if (!userNameValid) {
        // 提示信息在函数内
        return;
      } else {
        trim = userName;
      }
    }

    String pwd = passwordEdit.getText().toString().trim();

    // 密码未填写
    if (TextUtils.isEmpty(pwd)) {
      passwordEdit.requestFocus();
      passwordEdit.startAnimation(shakeAnimation);
      ToastUtils.showText("密码未填写");
      return;
    }

    // 密码合法性
    if (ContentChecker.isPasswordTooSimple(getContext(), pwd) || ContentChecker
        .checkIsStrContainCHI(getContext(), pwd)) {
      passwordEdit.requestFocus();
      passwordEdit.startAnimation(shakeAnimation);
      registerButton.setClickable(true);
      return;
    }

    if (!NetworkUtils.isConnected()) {
      ToastUtils.showRes(R.string.net_unavailable_exception_msg);
      return;
    }

    DeviceUtils.hideSoftInputFromWindow(getActivity());

    // The button stays non-clickable until the register callback re-enables it, blocking a second
    // submit while the request runs.
    registerButton.setClickable(false);
    onLoading();

    RememberAccountMgr.setCurrInputAccountName(phoneNumber);

    // With no user name the plain register call is used; otherwise the white-list call sends the
    // name as well.
    if (TextUtils.isEmpty(trim)) {
      registerPresenter.register(phoneNumber, smsCode, pwd, token);
    } else {
      registerPresenter.registerWhiteListUser(phoneNumber, smsCode, pwd, token, trim);
    }
  }

  /**
   * The voice sender and its callback are built once and reused, but attach runs on every call,
   * before the phone number is checked.
   */
  private void requestVoiceCode() { // 请求语音验证码
    if (voiceCodeSender == null) {
      voiceCodeSender = new PhoneCodeSenderPresenter(getActivity());
      voiceCodeSender.changeToVoiceType();
      voiceCodeSender.addSMSCodeSentAction(
          new UIAction<Pair<Boolean, VerifyMsgBean>>() {

            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
              if (getActivity() == null || getActivity().isFinishing()) {
                return;
              }
              // A successful voice send replaces the token, starts the voice entry's own countdown
              // and saves the token under the same key as an SMS send.
              if (result.first && result.second != null) {
                token = result.second.getTokenCode();
                if (voiceCountingInflater != null) {
                  voiceCountingInflater.startCounting();
                }
                LoginDataStore.getInstance().saveToken(pageTag, token);
              } else {
                ToastUtils.showText(result.second != null ? result.second.getMsg()
                    : getString(R.string.network_login_unuseable));
              }
            }
          });
    }

    voiceCodeSender.attach(this);

    phoneNumber = phoneEdit.getText().toString().trim();
    boolean phoneValid = ContentChecker.isPhoneValid(getContext(), phoneNumber);
    if (!phoneValid) { // 手机号不合法

      return;
    }

    voiceCodeSender.requestPhoneCode(phoneNumber, "1");
  }

  private void requestAppeal() { // 申诉入口
    // Routes a request with operate 41 through the application context instead of the activity.
    Request request = new Request.Builder().setOperate(41).create();
    LoginRouter.handle(LoginConfig.appContext, request);
  }

  private void launchLoginPage() {
    // The flag is written into the bundle returned by request.getParams() before that bundle
    // becomes the new request's extra.
    Bundle extras = request.getParams();
    extras.putBoolean("com.dortefen:loginsdk:is_login_register_enable", loginRegisterEnabled);
    Request request =
        new Request.Builder().setOperate(1).setExtra(extras).create();
    LoginRouter.handle(getContext(), request);
  }

  /**
   * Turns the title's right button into a More menu that offers appeal, help centre, register and
   * skip-login actions through the callbacks below.
   */
  private void setupMoreButton() {
    titleRightButton.setText(R.string.more_text);
    titleRightButton.setVisibility(View.VISIBLE);
    titleRightButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // The register-entry flag is forced to false; the new request keeps this page's operate,
        // hence the qualified field access past the local variable of the same name.
        Bundle extra = request.getParams();
        // 注册这边调用更多按钮不需要显示注册
        extra.putBoolean("com.dortefen:loginsdk:is_login_register_enable", false);
        Request request = new Request.Builder()
            .setOperate(PhoneRegisterFragment.this.request.getOperate())
            .setExtra(extra)
            .create();
        BottomMoreHelper.showMoreDialog(getActivity(), request, new BottomMoreDialogCallback() {
          @Override
          public void onShowAppealPage() {
            requestAppeal();
          }

          @Override
          public void onShowHelperCenter(@NonNull String url) {
            openHelperCenter(url);
          }

          @Override
          public void onShowRegisterPage() {
            requestRegisterPage();
          }

          @Override
          public void onSkipLogin() {
            registerPresenter.onSkipLogin();
          }
        });
      }
    });
  }

  /**
   * Opens a request with operate 2 that carries this page's original params.
   */
  private void requestRegisterPage() {
    Request request = new Request.Builder()
        .setOperate(2)
        .setExtra(this.request.getParams())
        .create();
    LoginRouter.handle(getContext(), request);
  }

  /**
   * Places the voice-code entry into the view_holder slot of this fragment's view; getView() must
   * be non-null, which holds while the timer callback is attached.
   */
  private void injectVoiceCounting() {
    voiceCountingInflater.inject(getView(), R.id.view_holder,
        new VoiceCountingLayoutInflater.Listener() {
          @Override
          public boolean onClick(View v) {
            reportEventWithPhone(10137L);
            LoginActionLog.writeClientLog(v.getContext(), "loginregister", "getvoicecode");

            if (!NetworkUtils.isConnected()) {
              ToastUtils.showRes(R.string.net_unavailable_exception_msg);
              return true;
            }
            requestVoiceCode();
            return false;
          }
        });
  }

  /**
   * Uses untrimmed lengths, while submitRegister trims. Example: phone 11 characters, code "12345"
   * and password "abcdefgh" enable the button; a 4-character code or 7-character password disables
   * it.
   */
  private void updateRegisterButton() {
    boolean canEnable;

    int smsLength = smsCodeEdit.getText().length();
    int pwdLength = passwordEdit.getText().length();
    // 验证码五或六位，手机号11位，密码至少8位
    boolean correctedSmsCode = smsLength == smsCodeMaxLength || smsLength == smsCodeMinLength;
    boolean correctedPhone = phoneEdit.getText().length() == phoneLength;
    boolean correctedPwd = pwdLength >= passwordMinLength;

    canEnable = correctedSmsCode && correctedPhone && correctedPwd;

    if (!canEnable) {
      registerButton.setClickable(false);
      registerButton.setEnabled(false);
    } else {
      registerButton.setClickable(true);
      registerButton.setEnabled(true);
    }
    // The password tip is shown only while the password field is non-empty.
    passwordTipView.setVisibility(passwordEdit.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * Enabled only when the phone has exactly 11 characters and no countdown is running; both other
   * cases disable it.
   */
  private void updateSmsButtonState() {
    if (phoneEdit.getText().length() == 11 && !counting) {
      smsCodeButton.setEnabled(true);
      smsCodeButton.setClickable(true);
    } else {
      if (counting) {
        smsCodeButton.setEnabled(false);
        smsCodeButton.setClickable(false);
      } else {
        smsCodeButton.setEnabled(false);
        smsCodeButton.setClickable(false);
      }
    }
  }

  private void reportEventWithPhone(long id) {
    // Reads the phone field at report time instead of the phoneNumber field, so it also works
    // before any code request.
    String phone = phoneEdit.getText().toString().trim();
    EventReportBuilder.create(id).withPhoneNumber(phone).send();
  }

  private void showLoginToastIfNeeded() {
    // The pending flag is cleared after showing, so the toast appears once until something sets it
    // again.
    if (LoginConfig.isShowLoginPageToast() && LoginConfig.isLoginPageToastPending()) {
      ToastUtils.showRes(R.string.loginsdk_login_page_toast);
      LoginConfig.setLoginPageToastPending(false);
    }
  }

  /**
   * Counts the available entries: more than one gives the More menu, otherwise a single direct
   * button. Example: help URL and appeal both set gives 2 and the menu; only skip-login still
   * gives the menu; nothing set hides the button. titleRightButton must be assigned before this
   * runs.
   */
  public void setupHelperButton() {
    final String helperUrl = ConfigStore.getString("helper_center_url");
    int showCount = 0;
    if (!TextUtils.isEmpty(helperUrl)) {
      ++showCount;
    }
    boolean hasAppeal = ConfigStore.getBoolean("is-show-appeal-enter");
    if (hasAppeal) {
      ++showCount;
    }
    if (skipLoginEnabled) {
      ++showCount;
    }
    if (showCount > 1) {
      setupMoreButton();
    } else if (!TextUtils.isEmpty(helperUrl)) {// 原帮助中心
      titleRightButton.setText(R.string.help_text);
      titleRightButton.setVisibility(View.VISIBLE);
      titleRightButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          WmdaAgent.onViewClick(v);
          openHelperCenter(helperUrl);
        }
      });
    } else if (skipLoginEnabled) {// 进入逛一逛
      setupMoreButton();
    } else if (hasAppeal) {// 申诉入口
      titleRightButton.setText(R.string.appeal_text);
      titleRightButton.setVisibility(View.VISIBLE);
      titleRightButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          WmdaAgent.onViewClick(v);
          requestAppeal();
        }
      });
    } else {
      titleRightButton.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Sends to the phoneNumber field, which the code-button click sets and validates before reaching
   * here.
   */
  private void requestSmsCode() {
    if (!NetworkUtils.isConnected()) {
      ToastUtils.showRes(R.string.net_unavailable_exception_msg);
      return;
    }

    DeviceUtils.hideSoftInputFromWindow(getActivity());
    smsCodeSender.requestPhoneCode(phoneNumber, "1");
  }

  private void reportPageAction(String action) {
    EventReportBuilder.create(10241L).withParam("page", "register").withParam(
        "action", action).send();
  }

  private void openHelperCenter(String helperUrl) {
    // The help-centre path from config is combined with the API base URL before launching a
    // request with operate 22.
    String url = UrlUtils.buildUrl(ApiConfig.getBaseUrl(), helperUrl);
    Request.Builder builder =
        new Request.Builder().setOperate(22).setJumpLoginUrl(url);
    LoginClient.launch(getContext(), builder.create());
  }

  private RequestLoadingDialog.OnButClickListener loadingButtonListener =
      new RequestLoadingDialog.OnButClickListener() {

        @Override public void onLeft(RequestLoadingDialog.State state, Object viewBind) {
          // Left button only closes the dialog.
          loadingDialog.stateToNormal();
        }

        @Override public void onRight(RequestLoadingDialog.State state, Object viewBind) {
          // The right button remembers the current phone number and routes a request with operate
          // 21 that carries it.
          loadingDialog.stateToNormal();
          AccountCountStore.savePhone(phoneNumber);
          Request request = new Request.Builder().setPhoneNumber(phoneNumber)
              .setOperate(21)
              .setSocialEntranceEnable(true)
              .create();
          LoginRouter.handle(getContext(), request);
        }
      };

  private OnBackListener backListener = new OnBackListener() {
    // Returns false for every back press it is given.
    @Override public boolean onBack() {
      return false;
    }
  };

  private void bindViews(View view) {
    protocolCheckBox = (CheckBox) view.findViewById(R.id.login_dialog_protocol_check);
    protocolTextView = (TextView) view.findViewById(R.id.login_dialog_protocol_txt);

    shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loginsdk_shake);
    phoneEdit = (LoginAutoClearEditView) view.findViewById(R.id.edt_phone);
    smsCodeEdit = (LoginAutoClearEditView) view.findViewById(R.id.edt_sms_code);

    passwordEdit = (LoginAutoClearEditView) view.findViewById(R.id.edt_password);

    // Pressing the keyboard's done action on the password field follows the same protocol gate and
    // submit as the register button; returning false leaves the key event unconsumed.
    passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          boolean checkProtocol = checkProtocolAgreed(new Runnable() {
            @Override
            public void run() {
              submitRegister();
            }
          });

          if (checkProtocol) {// 返回true，表示没有处理当前事务
            return false;
          }
          submitRegister();
        }

        return false;
      }
    });

    // Hint, tip and button texts all come from ConfigStore keys.
    passwordEdit.setHint(ConfigStore.getString("pwdInput"));

    passwordTipView = (TextView) view.findViewById(R.id.password_input_tip);
    passwordTipView.setText(ConfigStore.getString("pwdTip"));

    smsCodeButton = (Button) view.findViewById(R.id.btn_sms_code);


    /* 获取用户名输入框布局 */
    extraUserNameLayout = view.findViewById(R.id.layout_extra_user_name);
    userNameEdit = (LoginAutoClearEditView) extraUserNameLayout.findViewById(R.id.edt_user_name);


    registerButton = (Button) view.findViewById(R.id.btn_register);
    registerButton.setText(ConfigStore.getString("RegBtn"));
    phoneRegisterLabel = (TextView) view.findViewById(R.id.phone_register_label);
    titleTextView = (TextView) view.findViewById(R.id.title);
    passwordToggle = (CheckBox) view.findViewById(R.id.login_pass_toggle);
    // Checked before the listener is set, so the initial state neither reports an event nor writes
    // a log; checked means the password is shown.
    passwordToggle.setChecked(true);

    passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        reportEventWithPhone(10133L);
        if (isChecked) {
          passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation resets the cursor, so it is moved back to the end of the
        // text.
        passwordEdit.setSelection(passwordEdit.getText().length());
        LoginActionLog.writeClientLog(getActivity(), "allpage",
            isChecked ? "passwordshow" : "passwordhide", LoginConfig.SYSTEM_PRIVATE_CODE);
      }
    });

    passwordEdit.setClearClickListener(new LoginAutoClearEditView.OnClickClearListener() {
      @Override
      public void onClick(String content) {
        reportEvent(10138L);
      }
    });
    smsCodeButton.setOnClickListener(this);
    // Starts non-clickable; updateSmsButtonState below re-evaluates it once the watchers are
    // attached.
    smsCodeButton.setClickable(false);
    registerButton.setOnClickListener(this);
    // updateRegisterButton right after overrides this from the current field lengths.
    registerButton.setClickable(true);

    phoneEdit.requestFocus();
    updateRegisterButton();

    loadingView = (RequestLoadingView) view.findViewById(R.id.request_loading);
    loadingView.setOnButClickListener(null);


    // The watchers are added after the initial state is computed, so only later edits trigger
    // them.
    phoneEdit.addTextChangedListener(phoneWatcher);
    smsCodeEdit.addTextChangedListener(inputWatcher);
    passwordEdit.addTextChangedListener(inputWatcher);
    updateSmsButtonState();

    loadingDialog = new RequestLoadingDialog(getActivity());
    loadingDialog.setOnButClickListener(loadingButtonListener);
    loadingDialog.setBackListener(backListener);

    // Without arguments the logo is -1; with arguments but no logo key, getInt returns 0.
    String city = getArguments() != null ? getArguments().getString("city_type") : null;
    int logo = getArguments() != null
        ? getArguments().getInt("com.dortefen:loginsdk:logo_res") : -1;
    if ("abroad".equalsIgnoreCase(city)) {
      AbroadViewInflater inflater = new AbroadViewInflater(logo);
      inflater.inflate(view, R.id.abroad_view_holder, null);
    }

    // Restores the default typeface and starts the password as visible text, matching the toggle
    // checked above.
    passwordEdit.setTypeface(Typeface.DEFAULT);
    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

    parseProtocolTips();
    // The go-login link exists only when the arguments enabled it, and it opens the same page as
    // the title's right button.
    if (showGoLoginEntry) {
      goLoginView.setVisibility(View.VISIBLE);
      goLoginView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          WmdaAgent.onViewClick(v);
          launchLoginPage();
        }
      });
    } else {
      goLoginView.setVisibility(View.GONE);
    }
  }

  //检测是否同意协议:true tips还在false，已同意
  private boolean checkProtocolAgreed(final Runnable run) {
    if (protocolCheckBox != null && !protocolCheckBox.isChecked()) {
      ProtocolDialog dialog = new ProtocolDialog(getActivity(), new Bundle(),
          LoginProtocolController.LOGIN_TIPS, new ProtocolDialog.ProtocolCallback() {

        @Override public void cancel() {

        }

        @Override public void confirm() {
          protocolCheckBox.setChecked(true);
          if (run != null && ProtocolDialog.agreed) {
            run.run();
          }
        }
      });
      dialog.show();

      return true;
    }


    return false;
  }
}
