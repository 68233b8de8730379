/*
 * Runs a QR-code authorization screen: it checks that the user is logged in, asks the presenter
 * for authorization info tied to the launch token and subject, then shows either an allow-login
 * view or a switch-account view. The commit button either submits the authorization or launches
 * login, depending on which of the two containers is visible. Results come back through two
 * UIActions registered in prepareAction, and a login callback restarts the flow after a successful
 * login. Progress and the final result go to an IQRCallback held in a static field, keyed by
 * token, so the caller that started the screen can follow it.
 */
package com.dortefen.loginsdk.qr.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.ILoginBusiness;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.BaseCommonBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.AvatarLoader;
import com.dortefen.loginsdk.qr.IQRCallback;
import com.dortefen.loginsdk.qr.QRAuthBean;
import com.dortefen.loginsdk.qr.QRAuthPresenter;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.views.base.CommonDialog2;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 *
 * QR授权登录
 *
 */
public class QRAuthActivity extends LoginBaseActivity implements View.OnClickListener {

	private static final String TAG = "QRAuthActivity";
	/**
	 * Set once either the confirm view or the switch-account view has been shown; loginCallback
	 * reads it to decide whether a failed login should close the screen.
	 */
	private boolean hasAuthInfo = false;

	private TextView titleView;
	private Button rightTitleButton;
	private ImageButton leftTitleButton;
	private TextView cancelAuthView;
	private CircleImageView userHeadView;
	private TextView accountView;
	private Button commitButton;
	private LinearLayout accountInfoContainer;
	private LinearLayout tipInfoContainer;
	private TextView tipInfoView;
	private RelativeLayout containerView;

	private RequestLoadingView loadingView;
	private QRAuthPresenter presenter;

	// 由启动参数传入
	private String token;
	private String subject;

	/**
	 * Static and shared by every instance: holds the token passed to startQRAuth with its
	 * callback, so only the activity whose token matches can reach the callback.
	 */
	private static Pair<String, IQRCallback> pendingCallback;

	private CommonDialog2.CommonDialogBuilder dialogBuilder;
	private CommonDialog2 dialog;


	/**
	 * Registered in onCreate and unregistered in onDestroy. A successful login reruns
	 * startQRRequest; a failure with code 101 closes the screen only if no authorization view has
	 * been shown yet.
	 */
	private final SimpleLoginCallback loginCallback = new SimpleLoginCallback() {
		
		@Override
		public void onLoginFinished(boolean isSuccess, String msg, @Nullable LoginSDKBean bean) {
			super.onLoginFinished(isSuccess, msg, bean);
			if (isSuccess) { // 登录成功
				startQRRequest();
			} else {
				// 登录取消和登录失败
				if (bean != null) {
					if (bean.getCode() == 101) {
						if (!hasAuthInfo) {
							// 如果尚未展示授权信息,则关闭当前Activity
							cancelAuth();
						}
					}
				}
			}
		}
	};
	
	private void initData() {
		// Either extra may be null; a null token makes findCallback return null, so no progress is
		// reported.
		token = getIntent().getStringExtra("token");
		subject = getIntent().getStringExtra("subject");
	}

	/**
	 * 初始化顶部导航
	 */
	private void initTitleView() {
		leftTitleButton = (ImageButton) findViewById(R.id.title_left_btn);
		leftTitleButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("授权登录");
		rightTitleButton = (Button) findViewById(R.id.title_right_btn);
		// The right button is given a label but hidden, and it has no branch in onClick.
		rightTitleButton.setText(R.string.register_text);
		rightTitleButton.setVisibility(View.GONE);
		rightTitleButton.setOnClickListener(this);
	}

	private void initView() {
		tipInfoView = (TextView) findViewById(R.id.tip_info);
		userHeadView = (CircleImageView) findViewById(R.id.user_head);
		accountView = (TextView) findViewById(R.id.user_account);
		accountInfoContainer = (LinearLayout) findViewById(R.id.account_info_container);
		tipInfoContainer = (LinearLayout) findViewById(R.id.tip_info_container);
		cancelAuthView = (TextView) findViewById(R.id.cancel_auth);
		commitButton = (Button) findViewById(R.id.commit_btn);
		containerView = (RelativeLayout) findViewById(R.id.container);

		cancelAuthView.setOnClickListener(this);
		commitButton.setOnClickListener(this);

		loadingView = (RequestLoadingView) findViewById(R.id.request_loading);
	}

	/**
	 * Must run before startQRRequest, since that method calls into the presenter created here.
	 */
	private void prepareAction() {
		presenter = new QRAuthPresenter(this);
		// 将页面与presenter进行绑定
		presenter.attach(this);
		// 绑定获取授权信息的回调
		presenter.addInitAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {

			@Override
			public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
				// Every branch first clears the spinner that startQRRequest showed.
				resetLoadingState();

				if (result.first && result.second != null) {
					PassportCommonBean bean = result.second;

					if (bean.getCode() == 0) { // 获取授权信息成功
						showAuthConfirm(bean);
					} else {
						showMessageDialog("提示", bean.getMsg());
					}
				} else if (result.second == null) {
					showMessageDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
				} else {
					PassportCommonBean bean = result.second;
					// This branch means the request failed but a bean came back: progress 1 is
					// reported before the error code is examined.
					if (findCallback() != null) {
						findCallback().onQRProcessUpdate(1, new QRAuthBean(bean.getCode(), bean.getMsg()));
					}
					
					if (!ErrorCode.isTicketAvailable(bean.getCode())) { // 票据不可用，引导去登录
						showConfirmDialog("提示", result.second.getMsg(),
								"去登录", "取消",
								new Runnable() {

									@Override
									public void run() {
										launchLogin();
									}
								});
					} else { // 其他错误码直接展示
						// Here the ticket check runs before the 818 check, while the auth action
						// below checks 818 first.
						if (bean.getCode() == 818) {
							LOGGER.d(TAG, "AuthAction:账号不一致");
							showSwitchAccount(bean);
						} else {
							showMessageDialog("提示", result.second.getMsg());
						}
					}
				}
			}
		});
		
		// 绑定获取执行授权的回调
		presenter.addAuthAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {

			@Override
			public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
				resetLoadingState();

				if (result.first && result.second != null) {
					BaseCommonBean bean = result.second;

					if (bean.getCode() == 0) { // 授权成功
						// Code 0 closes the screen first and then reports the final result to the
						// caller.
						finish();
						if (findCallback() != null) {
							findCallback().onQRProcessFinished(bean.getCode(), bean.getMsg());
						}
					} else {
						showMessageDialog("提示", bean.getMsg());
					}
				} else if (result.second == null) {
					showMessageDialog("提示", "无法获取授权信息，本次授权失败,您可以再试一次");
				} else {
					PassportCommonBean bean = result.second;
					if (findCallback() != null) {
						// Progress 4 marks a failed authorization request.
						findCallback().onQRProcessUpdate(4, new QRAuthBean(bean.getCode(), bean.getMsg()));
					}
					if (bean.getCode() == 818) {
						LOGGER.d(TAG, "AuthAction:账号不一致");
						showSwitchAccount(bean);
					} else if (!ErrorCode.isTicketAvailable(bean.getCode())) { // 票据不可用，引导去登录
						showConfirmDialog("提示", result.second.getMsg(),
								"去登录", "取消",
								new Runnable() {

									@Override
									public void run() {
										launchLogin();
									}
								});
					}else {
						showMessageDialog("提示", result.second.getMsg());
					}
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The super call already finishes the activity, so finishIfNeeded inside cancelAuth does
		// not finish it a second time.
		super.onBackPressed();
		cancelAuth();
	}
	
	@Override
	public void onClick(View v) {
		WmdaAgent.onViewClick(v);
		
		if (v.getId() == R.id.title_left_btn) {
			cancelAuth();
		} else if (v.getId() == R.id.cancel_auth) { // 拒绝授权
			cancelAuth();
		} else if (v.getId() == R.id.commit_btn) {
			// The network is checked before the visible container is read, so neither branch runs
			// while offline.
			if (!NetworkUtils.isNetworkAvailable()) { // 网络不可用
				ToastUtils.showToast(getResources().getString(R.string.net_unavailable_exception_msg));
				return;			
			}
			
			// Which container is visible sets the meaning of the button: showAuthConfirm shows
			// accountInfoContainer and showSwitchAccount shows tipInfoContainer.
			if (accountInfoContainer.getVisibility() == View.VISIBLE) { // 授权登录
				showLoading();
				if (findCallback() != null) {
					findCallback().onQRProcessUpdate(3, null);
				}
				reportEvent(10243L);
				presenter.requestQRAuth(token, subject);
			} else if (tipInfoContainer.getVisibility() == View.VISIBLE) { // 切换登录账号
				if (findCallback() != null) {
					findCallback().onQRProcessUpdate(6, null);
				}
				reportEvent(10246L);
				launchLogin();
			} else {
				LOGGER.d(TAG, "onClick:commit_btn: 没有匹配上");
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginsdk_activity_q_r_auth);
		// Registered before the first request, so a login started from startQRRequest can call
		// back into this instance.
		LoginClient.register(loginCallback);
		initData();
		initTitleView();
		initView();
		prepareAction();
		startQRRequest();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detach();
		}
		LoginClient.unregister(loginCallback);
		// The static callback is cleared only if it still matches this token, so a later launch
		// with a different token keeps its own callback.
		if (isFinishing() && findCallback() != null) {
			pendingCallback = null;
		}
	}
	
	/**
	 * Also used as the retry action of message dialogs and after a successful login. It hides all
	 * content while loading so that no outdated view stays on screen.
	 */
	private void startQRRequest() {
		if (LoginClient.isLogin()) {
			if (!NetworkUtils.isNetworkAvailable()) { // 网络不可用
				showMessageDialog("", getResources().getString(R.string.net_unavailable_exception_msg));
			} else {
				showLoading();
				containerView.setVisibility(View.GONE);
				accountInfoContainer.setVisibility(View.GONE);
				tipInfoContainer.setVisibility(View.GONE);
				presenter.requestQRInit(token, subject);
				// 流程开始
				if (findCallback() != null) {
					findCallback().onQRProcessUpdate(0, null);
				}
			}
		} else {
			// Not logged in: once login succeeds, loginCallback calls this method again.
			launchLogin();
		}
	}

	private void showSwitchAccount(PassportCommonBean bean) {
		if (bean == null) {
			return;
		}
		if (findCallback() != null) {
			findCallback().onQRProcessUpdate(5, new QRAuthBean(bean.getCode(), bean.getMsg()));
		}
		hasAuthInfo = true;
		reportEvent(10245L);
		containerView.setVisibility(View.VISIBLE);
		accountInfoContainer.setVisibility(View.GONE);
		tipInfoContainer.setVisibility(View.VISIBLE);
		// The user name fills both placeholders of the tip string.
		tipInfoView.setText(getResources().getString(R.string.loginsdk_qr_auth_tip, bean.getUname(), bean.getUname()));
		commitButton.setText(R.string.loginsdk_switch_account);
	}
	
	private void showAuthConfirm(PassportCommonBean bean) {
	    if (bean == null) {
	        return;
	    }
	    
	    if (findCallback() != null) {
	        findCallback().onQRProcessUpdate(2, null);
	    }
	    hasAuthInfo = true;
	    
	    reportEvent(10242L);
	    containerView.setVisibility(View.VISIBLE);
	    tipInfoContainer.setVisibility(View.GONE);
	    accountInfoContainer.setVisibility(View.VISIBLE);
	    commitButton.setText(R.string.loginsdk_allow_login);
	    
	    // 显示用户名称和用户头像
	    accountView.setText(bean.getUname());
	    String faceUrl = bean.getFaceUrl();
	    if (!TextUtils.isEmpty(faceUrl)) {
	        // The avatar loads asynchronously; a null or recycled bitmap falls back to the default
	        // avatar.
	        AvatarLoader.loadImage(faceUrl, new ICallback<Bitmap>() {
	
	            @Override
	            public void call(Bitmap b) {
	                if (b == null || b.isRecycled()) {
	                    userHeadView.setImageResource(R.drawable.login_fill_default_avatar);
	                } else {
	                    userHeadView.setImageBitmap(b);
	                }
	            }
	        });
	    } else {
	        userHeadView.setImageResource(R.drawable.login_fill_default_avatar);
	    }
	}
	
	/**
	 * Only moves from Normal to Loading, so calling it again while loading has no effect.
	 */
	private void showLoading() {
		if (loadingView != null && loadingView.getState() == RequestLoadingView.State.Normal) {
			loadingView.stateToLoading();
		}
	}

	/**
	 * The reverse of showLoading: only moves from Loading back to Normal.
	 */
	private void resetLoadingState() {
		if (loadingView != null && loadingView.getState() == RequestLoadingView.State.Loading) {
			loadingView.stateToNormal();
		}
	}
	
	/**
	 * 拒绝授权登录
	 */
	private void cancelAuth() {
		LOGGER.d(TAG, "cancelAuth:");
		// The reported event depends on which view the user was on; before either view is shown,
		// only a log line is written.
		if (accountInfoContainer.getVisibility() == View.VISIBLE) {
			reportEvent(10244L);
		} else if (tipInfoContainer.getVisibility() == View.VISIBLE) {
			reportEvent(10247L);
		} else {
			LOGGER.d(TAG, "onClick:cancelAuth: 没有匹配上");
		}

		if (findCallback() != null) {
			// Reports the -137 result, together with its message from ErrorCode, to the caller
			// before the screen closes.
			findCallback().onQRProcessFinished(-137, ErrorCode.getErrorMsg(-137));
		}
		
		finishIfNeeded();
	}

	/**
	 * 拉起登录
	 */
	private void launchLogin() {
		ILoginBusiness business = LoginConfig.getLoginBusiness();
		LOGGER.d(TAG, "launchLogin:login business is null?" + (business == null));

		// With no business handler, the SDK's own login opens (operate 1, registration off) and
		// this screen stays open, so loginCallback can resume the flow.
		if (business == null) {
			LoginClient.launch(this, new Request.Builder().setOperate(1).setRegistEnable(false).create());
		} else {
			try { // 调用回调方法，让上层处理登录
			    // An exception from the host handler is only logged, so the callback and the
			    // finish below still run.
			    business.onLaunchLogin(true);
			} catch(Exception e) {
			    LOGGER.d(TAG, "launchLogin:onLaunchLogin", e);
			}

			if (findCallback() != null) {
				findCallback().onQRProcessFinished(-137, ErrorCode.getErrorMsg(-137));
			}
			
			finishIfNeeded();
		}
	}

	/**
	 * Activity未finish的情况下,结束当前Activity
	 */
	private void finishIfNeeded() {
		// Guards against a second finish when the caller, such as onBackPressed, has already
		// finished the activity.
		if (!isFinishing()) {
			finish();
		}
	}

	/**
	 * 系统消息展示
	 *
	 * @param title   标题
	 * @param message 详细消息
	 */
	private void showMessageDialog(String title, String message) {
		// Passing a null positive action makes the "再试一次" button call startQRRequest again.
		showConfirmDialog(title, message, "再试一次", "取消", null);
	}

	/**
	 * 展示Dialog消息
	 */
	private void showConfirmDialog(String title, String message,
								   String positiveText, String negativeText,
								   final Runnable positiveCallback) {
		
		// Only one dialog is kept: any earlier one is dismissed before the new one is built.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		
		if (TextUtils.isEmpty(title)) {
			title = "";
		}

		if (TextUtils.isEmpty(message)) {
			message = "";
		}

		dialogBuilder = new CommonDialog2.CommonDialogBuilder(this);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);

		dialogBuilder.setPositiveButton(positiveText, (dialog, which) -> {
			WmdaAgent.onDialogClick(dialog, which);
			if (QRAuthActivity.this.dialog != null) {
				QRAuthActivity.this.dialog.dismiss();
			}

			// With no positive action, the button retries the whole flow from startQRRequest.
			if (positiveCallback != null) {
				positiveCallback.run();
			} else {
				startQRRequest();
			}
		});
		dialogBuilder.setNegativeButton(negativeText, (dialog, which) -> {
			WmdaAgent.onDialogClick(dialog, which);
			if (QRAuthActivity.this.dialog != null) {
				QRAuthActivity.this.dialog.dismiss();
			}
			// The negative button always ends the flow through cancelAuth, which also closes the
			// screen.
			cancelAuth();
		});

		dialog = dialogBuilder.create();
		// Touching outside does not close the dialog, but cancelable is left true.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();
	}

	private void reportEvent(long customerId) {
		// Each event carries the current user ID under the key "userID".
		EventReportBuilder.create(customerId)
				.withParam("userID", LoginClient.getUserID())
				.send();
	}


	/**
	 * 启动QR授权登录
	 */
	public static void startQRAuth(Context context, String token, String subject, IQRCallback callback) {
		Intent intent = new Intent(context, QRAuthActivity.class);
		// The start goes through the application context, which has no task of its own, so
		// FLAG_ACTIVITY_NEW_TASK is set.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("token", token);
		intent.putExtra("subject", subject);
		// The callback is stored before the activity starts, so the new instance can find it by
		// token; a later call replaces it.
		pendingCallback = new Pair<>(token, callback);
		context.getApplicationContext().startActivity(intent);
	}

	private IQRCallback findCallback() {
		if (pendingCallback != null) {
			String pendingToken = pendingCallback.first;
			// An empty stored token never matches. For example, a stored token "a" and an activity
			// token "b" give null, so a replaced screen cannot report into a newer caller.
			if (!TextUtils.isEmpty(pendingToken) && pendingToken.equals(token)) {
				return pendingCallback.second;
			}
		}
		return null;
	}
}
