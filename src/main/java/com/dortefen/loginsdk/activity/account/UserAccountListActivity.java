/*
 * Shows the remembered accounts in a list and lets the user switch to one, delete local records in
 * edit mode, or open a fresh login. Tapping any row but the first snapshots the global LoginConfig
 * bizPath and bizDomain plus the tickets for that path. It then writes the chosen account's values
 * and tickets into LoginConfig and TicketManager, registers loginCallback and calls
 * AccountSwitcher.start(). A successful check finishes the screen. A failed one restores the
 * snapshot, may delete the record, and opens a login page, either through the business hook or
 * through the SDK router. State is shared through LoginConfig's static fields, the TicketManager
 * and AccountRepository singletons, and the list object that accountList and the adapter both
 * reference.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.repository.AccountRepository;
import com.dortefen.loginsdk.userinfo.RememberAccount;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.ILoginBusiness;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.internal.gateway.GatewayAvailability;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.network.AvatarLoader;
import com.dortefen.loginsdk.report.EventReportBuilder;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.ticket.manager.TicketManager;
import com.dortefen.loginsdk.utils.LoginCacheUtils;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.StringUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.CommonDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingDialog;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 修改用户，用户信息列表页面
 * 
 */
public class UserAccountListActivity extends LoginBaseFragmentActivity implements View.OnClickListener{

	private static final String TAG = "UserAccountListActivity";
	private ListView listView;
	private AccountListAdapter adapter;
	private View changeAccountButton;
	/**
	 * Holds the same list object that the adapter renders; loadAccountList and the code-101
	 * refresh set both at once, so removeAccount's removal from this list shows up in the adapter
	 * too.
	 */
	private ArrayList<RememberAccount> accountList;
	/**
	 * Set on each row tap; read later by loginCallback to decide which record to delete and which
	 * mobile to prefill after a failed switch.
	 */
	private RememberAccount selectedAccount;
	private RequestLoadingDialog loadingDialog;
	/**
	 * Snapshot filled by saveCurrentAccountState and cleared by restoreAccountState, so a second
	 * restore finds nothing to reapply.
	 */
	private String savedAccountName;
	private String savedAccountId;
	private ArrayList<TicketBean> savedTickets;
	private Button editButton;
	private boolean editMode = false;
	/**
	 * Time of the last row tap, used to drop taps that come too close together.
	 */
	private long lastClickTime = 0;
	private View contentView;

    /**
     * Replaced each time this screen starts a login, and passed to notifyCancel when the screen
     * closes.
     */
    Request request;

	/**
	 * item click listener
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		
	    @Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			WmdaAgent.onItemClick(parent, view, position, id);
			// The timestamp is updated even for dropped taps, so a burst stays blocked: taps at 0,
			// 150 and 300 ms leave only the first, because 150-0 and 300-150 are both under 200.
			if(System.currentTimeMillis() - lastClickTime < 200){
				lastClickTime = System.currentTimeMillis();
				LOGGER.d(TAG, "onItemClick 点击过快");
				return;
			}
			lastClickTime = System.currentTimeMillis();
			if(!NetworkUtils.isNetworkAvailable()){
				ToastUtils.showToast(R.string.net_unavailable_exception_msg);
				LOGGER.d(TAG, "onItemClick 网络不可用");
				return;
			}
			if(editMode){
				LOGGER.d(TAG, "onItemClick 编辑页面不进行账号切换");
				return;//编辑模式不做处理
			}
			// Guards against a stale position after the list has shrunk through deletion or a
			// refresh.
			if(position >= accountList.size()) {
				LOGGER.d(TAG, "onItemClick Invalid position="+position+" ，mBeanList Size="+accountList.size());
				return;
			}

			EventReportBuilder.create(10251L)
					.withParam("action", "chose")
					.send();

			selectedAccount = accountList.get(position);

			// Row 0 is the one the adapter labels as current, so tapping it only records the
			// selection and starts no switch.
			if(position != 0) {
				loadingDialog.stateToLoading();
				// The snapshot must be taken before applyAccountSelection overwrites LoginConfig,
				// or a failed switch would have nothing to restore.
				saveCurrentAccountState();
				applyAccountSelection(selectedAccount);
				// Registered before the switch starts so its result reaches onCheckPPUFinished.
				LoginClient.register(loginCallback);
				AccountSwitcher.start();
			}
		}

	};

	/**
	 * 登录回调
	 */
	private final LoginCallback loginCallback = new SimpleLoginCallback() {

		@Override
		public void onCheckPPUFinished(boolean isSuccess, String message, @Nullable LoginSDKBean bean) {
			super.onCheckPPUFinished(isSuccess, message, bean);
			LOGGER.d(TAG, "onCheckPPUFinished , isSuccess = " + isSuccess);
			loadingDialog.stateToNormal();
			if (isSuccess) {
                LoginRouter.notifyResult(LoginRouter.TYPE_LOGIN, true, "切换成功", bean);

						finish();
			}else {
				// Puts the previous account's config and tickets back before any login page is
				// opened.
				restoreAccountState();
				// Without a bean the code stays 6 and the record is kept; for example, code 24 or
				// code 3 leads to removeAccount, while 7 keeps it.
				int code = 6;
				if(bean != null) code = bean.getCode();

                LOGGER.d(TAG,"onCheckPPUFinished , isSuccess = false ， code = " + code);
				if((code == 6 || code == 7 || code==8 || code==9) && code != 24){
					//返回码 6~9 时保留账号记录
				}else{
					removeAccount(selectedAccount);
				}
				// When a business-line handler accepts the launch, the SDK opens no login page of
				// its own.
				if (tryLaunchCustomLogin()) {
                    LOGGER.d(TAG, "onCheckPPUFinished 登录页面交给业务线处理");
					return;
                }
				LoginActionLog.writeClientLog(UserAccountListActivity.this,"account", "ppushow", LoginConfig.source);
                Request.Builder builder = new Request.Builder()
                        .setOperate(1);
                if (LoginConfig.extras != null) {
                    // newExtras is a copy, so the keys put here stay out of the shared config.
                    Bundle newExtras = new Bundle(LoginConfig.extras);
                    // Asks the login page to clear the remembered name and prefill the failed
                    // account's mobile; accounts without a mobile get neither key.
                    if(selectedAccount != null && !TextUtils.isEmpty(selectedAccount.mobile)){
                        newExtras.putBoolean("com.dortefen:loginsdk:is_need_clear_remember",true);
                        newExtras.putString("com.dortefen:loginsdk:login_remember_name",selectedAccount.mobile);
                    }
                    final String entranceId = LoginConfig.extras.getString("com.dortefen:loginsdk:entrance_id", null);
					if (!TextUtils.isEmpty(entranceId)) {
                        newExtras.putString("com.dortefen:loginsdk:entrance_id", entranceId);
                    }

                    builder = builder.setExtra(newExtras);
                } else {
                    //清除上次记住的用户名
                    if(selectedAccount != null && !TextUtils.isEmpty(selectedAccount.mobile)){
                        // Carries the same clear-and-prefill request through the builder's own
                        // setters, since there is no extras bundle to copy.
                        builder.setIsNeedClearRemember(true).setLoginRememberName(selectedAccount.mobile);
                    }
                    if (LoginConfig.extras != null) {
                        final String entranceId = LoginConfig.extras.getString("com.dortefen:loginsdk:entrance_id", null);
                        if (!TextUtils.isEmpty(entranceId)) {
                            builder.setEntranceId(entranceId);
                        }
                    }
                }
                request = builder.create();
                // Registered again so the result of the login page comes back to onLoginFinished.
                LoginClient.register(loginCallback);
                LoginRouter.handle(UserAccountListActivity.this, request);
			}
		}

		@Override
		public void onLoginFinished(boolean isSuccess, String message, @Nullable LoginSDKBean bean) {
			super.onLoginFinished(isSuccess, message, bean);
			LOGGER.d(TAG, "onLoginFinished , isSuccess = " + isSuccess);
			loadingDialog.stateToNormal();
			if (isSuccess) {
				if(!isFinishing()) {
					finish();
				}
				return;
			}

			if (bean != null && bean.getCode() == 101) {
				// A null adapter means the list was never loaded, so nothing is refreshed.
				if (adapter != null) {
					AccountRepository.getInstance().loadAccounts(new ICallback<ArrayList<RememberAccount>>() {

						@Override
						public void call(ArrayList<RememberAccount> refreshAccounts) {
							// Both references are replaced together so they keep pointing at the
							// same list.
							accountList = refreshAccounts;
							adapter.updateAccounts(refreshAccounts);
							adapter.notifyDataSetChanged();
						}
					});
				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadingDialog.stateToNormal();
		// Reports the cancel with whichever request this screen last held.
		LoginRouter.notifyCancel("账号管理关闭", request);
	}


	@Override
	public void onClick(View v) {
		WmdaAgent.onViewClick(v);
		if(v.getId() == R.id.title_left_btn){
			// While editing, the left button only leaves edit mode instead of closing the screen.
			if(editMode){
				toggleEditMode();
			}else{
				finish();

				LoginRouter.notifyCancel("账号管理关闭", request);
			}
		}else if(v.getId() == R.id.title_right_txt_btn){
			toggleEditMode();

			EventReportBuilder.create(10251L)
					.withParam("action", "edit")
					.send();
		}else if(v.getId() == R.id.loginsdk_change_account){

			EventReportBuilder.create(10251L)
					.withParam("action", "change")
					.send();

			LoginActionLog.writeClientLog(this, "account", "changelogin", LoginConfig.source);
			if (tryLaunchCustomLogin()) {
				LOGGER.d(TAG, "onClick 登录页面交给业务线处理");
				return;
			}
			final Request.Builder builder = new Request.Builder()
					.setOperate(1);
			if (LoginConfig.extras != null) {
				final String entranceId = LoginConfig.extras.getString("com.dortefen:loginsdk:entrance_id", null);
				if (!TextUtils.isEmpty(entranceId)) {
                    builder.setEntranceId(entranceId);
				}
			}
			request = builder.create();
			LoginClient.register(loginCallback);
			// Uses LoginClient.launch here, whereas the failed-switch path goes through
			// LoginRouter.handle.
			LoginClient.launch(this, request);
		}
	}

    /**
     * Returns true only when a business implementation is configured and onLaunchLogin(false)
     * returns normally; an exception is logged and yields false, so callers fall back to the SDK
     * login.
     */
    private boolean tryLaunchCustomLogin() {
        final ILoginBusiness iLoginBusiness = LoginConfig.getLoginBusiness();
        LOGGER.d(TAG, "launchCustomLoginPage:login business is null?" + (iLoginBusiness == null));
        if (iLoginBusiness != null) {
            try {
                iLoginBusiness.onLaunchLogin(false);
                return true;
            } catch (Exception e) {
                LOGGER.d(TAG, "launchCustomLoginPage:", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Empty saved strings and empty ticket lists are skipped, leaving the current config as it is.
     */
    private void restoreAccountState() {
		if(!StringUtils.isEmpty(savedAccountName)) {
			LoginConfig.bizPath = savedAccountName;
			savedAccountName = "";
		}
		if(!StringUtils.isEmpty(savedAccountId)) {
			LoginConfig.bizDomain = savedAccountId;
			savedAccountId = "";
		}
		if(savedTickets != null && !savedTickets.isEmpty()) {
			TicketManager.getInstance().saveTickets(savedTickets);
			savedTickets = null;
		}
	}

	private void saveCurrentAccountState() {
		savedAccountName = LoginConfig.bizPath;
		savedAccountId = LoginConfig.bizDomain;
		// Takes only the tickets stored under the current bizPath.
		savedTickets = TicketManager.getInstance().getTicketsByBizPath(LoginConfig.bizPath);
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// Drops saved fragment state before super.onCreate so no fragments are restored into this
		// screen.
		if (null != savedInstanceState) {
			//移除保存的 fragment 状态
            savedInstanceState.remove("android:support:fragments");
        }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginsdk_account_userlist);
		LoginActionLog.writeClientLog(this, "account", "show", LoginConfig.source);
		request = LoginRouter.getRequest(getIntent());
        contentView = findViewById(R.id.useraccount_content);
		
		ImageButton lefeButton = (ImageButton) findViewById(R.id.title_left_btn);
		lefeButton.setOnClickListener(this);
		lefeButton.setImageResource(R.drawable.loginsdk_title_close);
		
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.login_useraccount_list);
		
		editButton = (Button) findViewById(R.id.title_right_txt_btn);
		editButton.setOnClickListener(this);
		editButton.setVisibility(View.VISIBLE);
		editButton.setText("编辑");
		
		changeAccountButton = findViewById(R.id.loginsdk_change_account);
		changeAccountButton.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.useraccount_listview);
		listView.setOnItemClickListener(itemClickListener);
		listView.setBackgroundColor(getResources().getColor(R.color.white));

		// Runs after listView and contentView are bound, because its callback uses both.
		loadAccountList();
        GatewayAvailability.warmUp();

		EventReportBuilder.create(10251L)
				.withParam("action", "show")
				.send();
		loadingDialog = new RequestLoadingDialog(this);
	}
	
	/**
	 * The callback may pass null; the adapter then reports zero rows.
	 */
	private void loadAccountList(){
		AccountRepository.getInstance().loadAccounts(new ICallback<ArrayList<RememberAccount>>(){

			@Override
			public void call(ArrayList<RememberAccount> accounts) {
				LOGGER.d(TAG, "initUserList size = " + (accounts == null ? "null" : accounts.size()));
				accountList = accounts;
				adapter = new AccountListAdapter(accounts);
				listView.setAdapter(adapter);
				adjustListHeight();
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Needed because loginCallback is registered from several paths but removed only here.
		LoginClient.unregister(loginCallback);
	}
	
	private void applyAccountSelection(RememberAccount account) {
		if(selectedAccount == null) return;
		// Only non-empty bizPath and bizDomain values overwrite the current ones.
		if(!StringUtils.isEmpty(account.bizPath)){
			LoginConfig.bizPath = account.bizPath;
		}
		if(!StringUtils.isEmpty(account.bizDomain)){
			LoginConfig.bizDomain = account.bizDomain;
		}
        // The login cache is cleared and the tickets are replaced only when the account brings
        // tickets of its own.
        if (account.tickets != null && !account.tickets.isEmpty()) {
            LoginCacheUtils.clear();
            TicketManager.getInstance().saveTickets(account.tickets);
        }
	}

	/**
	 * Deletes the stored record by userId, then removes the row from the shared list and redraws
	 * it.
	 */
	private void removeAccount(RememberAccount account) {
		if(account == null) return;
		
		AccountRepository.getInstance().delete(account.userId);
		
		if(adapter != null){
			accountList.remove(account);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void toggleEditMode() {
		editMode = !editMode;
		if(editMode) {
			editButton.setTextColor(Color.parseColor("#FF552E"));
			editButton.setText("完成");
			// The change-account button is hidden while editing, so a new login cannot start in
			// edit mode.
			changeAccountButton.setVisibility(View.GONE);
		}else{
			editButton.setTextColor(Color.parseColor("#333333"));
			editButton.setText("编辑");
			changeAccountButton.setVisibility(View.VISIBLE);
		}
		// Redraws every row so getView shows or hides the delete icons according to editMode.
		adapter.notifyDataSetChanged();
	}
	
	private void adjustListHeight() {
		// Posted so the heights are read after layout. For example, a container of 1000, a button
		// of 120 and a list of 1100 give 1220 > 1000, so the list is set to 1000 - 120 - 100 =
		// 780.
		contentView.post(new Runnable() {
			@Override
			public void run() {
				int listHeight = listView.getHeight();
				int changeHeight = changeAccountButton.getHeight();
				if(listHeight + changeHeight > contentView.getHeight()){
					ViewGroup.LayoutParams params = listView.getLayoutParams();
					params.height = contentView.getHeight() - changeHeight - 100;
					listView.setLayoutParams(params);
				}
			}
		});
	}
	/**
	 * Caches a row's child views in the row's tag so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView deleteButton;
		public CircleImageView avatarView;
		public TextView nameView;
		public TextView mobileView;
		public TextView currentLabel;
	}

	public class AccountListAdapter extends BaseAdapter{

		public ArrayList<RememberAccount> accounts;

		public AccountListAdapter(ArrayList<RememberAccount> accounts) {
			this.accounts = accounts;
		}

		@Override
		public int getCount() {
			return accounts == null ? 0 : accounts.size();
		}

		@Override
		public Object getItem(int position) {
			return accounts == null ? 0 : accounts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return accounts == null ? 0 : position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses convertView when given and binds the row's account to it.
			final RememberAccount account = accounts.get(position);
			ViewHolder holder = null;
			if(convertView == null){
                convertView = View.inflate(UserAccountListActivity.this,
                        R.layout.loginsdk_account_userlist_item, null);
                holder = new ViewHolder();
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.loginsdk_delete);
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.loginsdk_user_head);
                holder.nameView = (TextView) convertView.findViewById(R.id.loginsdk_user_name);
                holder.mobileView = (TextView) convertView.findViewById(R.id.loginsdk_user_mobile);
                holder.currentLabel = (TextView) convertView.findViewById(R.id.current_account);
                convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
			// Set on every bind, because a recycled row would otherwise keep a listener holding an
			// older position.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WmdaAgent.onViewClick(v);
					deleteItem(position);
				}
			});
			
			// Row 0 gets the current label. Its delete icon is INVISIBLE in edit mode, which keeps
			// the row's layout aligned with the others but gives no visible target, and GONE
			// otherwise.
			if(position == 0){
				holder.currentLabel.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(editMode ? View.INVISIBLE : View.GONE);
			}else{
				holder.currentLabel.setVisibility(View.INVISIBLE);
			}

			// Falls back to the typed account when there is no user name.
			String nickName = TextUtils.isEmpty(account.userName) ? account.inputAccount : account.userName;
			holder.nameView.setText(nickName);
            if (TextUtils.isEmpty(account.mobile)) {
                holder.mobileView.setVisibility(View.GONE);
            } else {
                holder.mobileView.setVisibility(View.VISIBLE);
                holder.mobileView.setText(UserUtils.getPhoneNameWithHidden(account.mobile));
            }
			// The tag records which URL this view now expects, so AvatarCallback can ignore a load
			// meant for an earlier binding.
			holder.avatarView.setTag(account.headUrl);
			loadAvatar(holder.avatarView, account.headUrl);
			
			return convertView;
		}

		public void updateAccounts(ArrayList<RememberAccount> refreshAccounts) {
			accounts = refreshAccounts;
		}

		/**
		 * Removal happens only when the positive button is pressed; cancel just closes the dialog.
		 */
		public final void deleteItem(final int position) {

			EventReportBuilder.create(10251L)
					.withParam("action", "delete")
					.send();

			new CommonDialog.DialogBuilder(UserAccountListActivity.this)
	    	.setMessage((CharSequence) "是否删除该账号在本设备的登录记录")
	    	.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					WmdaAgent.onDialogClick(dialog, which);
					dialog.dismiss();
					// Uses the position captured when the row was bound.
					removeAccount(accountList.get(position));
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					WmdaAgent.onDialogClick(dialog, which);
					dialog.dismiss();
				}
			})
			.create().show();
		}
	}
	
	private void loadAvatar(final CircleImageView imageView, String url) {
		// An empty URL shows the default avatar without any load.
		if (!TextUtils.isEmpty(url)) {
			AvatarLoader.loadImage(url, new AvatarCallback(imageView,url));
		} else {
			imageView.setImageResource(R.drawable.login_fill_default_avatar);
		}
	}
	
	/**
	 * Keeps only a weak reference to the view, so a pending load does not hold a row that is gone.
	 */
	public static class AvatarCallback extends ICallback<Bitmap> {

		private final String avatarUrl;
		private final WeakReference<CircleImageView> viewRef;

		public AvatarCallback(CircleImageView imageView, String avatarUrl) {
			this.avatarUrl = avatarUrl;
			viewRef = new WeakReference<>(imageView);
		}

		@Override
		public void call(Bitmap bitmap) {
			CircleImageView targetView = viewRef.get();
			// Skips the result when the view's tag has changed. For example, a row bound to URL A
			// and then rebound to B before A arrives now carries B, so A's result is dropped.
			if(targetView != null && avatarUrl.equals(targetView.getTag())) {
				// A null or recycled bitmap shows the default avatar instead.
				if(bitmap != null && !bitmap.isRecycled()) {
					targetView.setImageBitmap(bitmap);
				} else {
					targetView.setImageResource(R.drawable.login_fill_default_avatar);
				}
			}
		}
	}
}
