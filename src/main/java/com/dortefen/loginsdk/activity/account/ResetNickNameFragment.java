/*
 * Lets the user edit the stored nickname and save it through NicknameSaveTask, ending the activity
 * with a result code. onCreateView fills the field from AccountCountStore and caps the length
 * while typing with a text watcher. The save button runs validateNickname, then either shows an
 * error dialog chosen by getErrorMessage or starts the save task, whose callback sets RESULT_OK or
 * RESULT_CANCELED and finishes. onResume focuses the field and opens the keyboard, and onDestroy
 * cancels a save task that is still held.
 */
package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.StringUtils;
import com.dortefen.loginsdk.views.base.CommonDialog2;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称相关
 */
public class ResetNickNameFragment extends Fragment {
    /**
     * Results of validateNickname. CODE_NONE means the name passed, and each other value selects
     * one message in getErrorMessage.
     */
    private static final int CODE_NONE = -1;
    private static final int CODE_TOO_LONG = 0;
    private static final int CODE_INVALID_CHARS = 1;
    private static final int CODE_CONTAINS_SPACE = 2;
    private static final int CODE_EMPTY = 3;

    private EditText nicknameEdit;
    private ImageButton backButton;
    private Button saveButton;
    /**
     * Stays null until the first valid save, which is why onDestroy checks it before calling
     * cancel.
     */
    private NicknameSaveTask nicknameTask = null;
    private InputMethodManager inputMethodManager;

    // 昵称最大长度
    private static final int MAX_NICKNAME_LENGTH = 20;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginsdk_fragment_nickname_reset, container, false);
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // 设置标题栏
        backButton = (ImageButton) view.findViewById(R.id.title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                getActivity().finish();

                //记录埋点—点击返回按钮
                LoginActionLog.writeClientLog(getActivity(), "loginnickname", "goback", LoginConfig.source);
            }
        });
        TextView titleTxt = (TextView) view.findViewById(R.id.title);
        titleTxt.setVisibility(View.VISIBLE);
        titleTxt.setText("修改昵称");
        saveButton = (Button) view.findViewById(R.id.title_right_txt_btn);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        // The colour is an ARGB int with full alpha, so the text is opaque black.
        saveButton.setTextColor(0xFF000000);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                //保存的点击事件记录埋点
                LoginActionLog.writeClientLog(getActivity(), "loginnickname", "save", LoginConfig.source);
                // Trimming means a name of only spaces becomes empty and is rejected with
                // CODE_EMPTY rather than CODE_CONTAINS_SPACE.
                String nickName = nicknameEdit.getText().toString().trim();
                //0表示昵称长度大于20
                //1表示昵称包含特殊字符
                //2表示昵称包含空格
                //3表示昵称为空
                //-1表示昵称正常显示
                int valdiateCode = validateNickname(nickName);
                if (valdiateCode != CODE_NONE) {
                    CommonDialog2.CommonDialogBuilder builder = new CommonDialog2.CommonDialogBuilder(getActivity());
                    builder.setTitle("提示").setMessage(getErrorMessage(valdiateCode))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    WmdaAgent.onDialogClick(dialog, which);
                                    dialog.dismiss();
                                }
                            });
                    CommonDialog2 dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    nicknameTask = new NicknameSaveTask();
                    nicknameTask.setCallback(new ICallback<NameAvatarResponse>() {
                        @Override
                        public void call(NameAvatarResponse result) {
                            // The callback may come after the fragment has left its activity, and
                            // then no result is set.
                            if (getActivity() != null) {
                                // A null result counts as failure. Either way the activity
                                // finishes, and the caller tells the two cases apart by the result
                                // code.
                                if (result != null && result.isSucc()) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                } else {
                                    getActivity().setResult(Activity.RESULT_CANCELED);
                                }
                                getActivity().finish();
                            }
                        }
                    });
                    // The second argument is passed as an empty string.
                    nicknameTask.save(nickName, "");
                }
            }
        });

        nicknameEdit = (EditText) view.findViewById(R.id.nickname_edit_text);
        // Pre-filled with the current nickname, and the cursor is placed at its end.
        nicknameEdit.setText(AccountCountStore.getNickname());
        nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
        nicknameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Focus enables the save button. The field gets focus in onResume, so the
                    // button is normally enabled once the screen shows.
                    saveButton.setEnabled(true);
                }
            }
        });

        nicknameEdit.addTextChangedListener(new TextWatcher() {

            // beforeTextChanged snapshots the text so onTextChanged can roll back an edit that
            // goes over the limit.
            public String prevString = "";
            public String currentString = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                currentString = s.toString();
                if (StringUtils.getByteLength(currentString) > MAX_NICKNAME_LENGTH) {
                    // When the text was already over the limit before this edit, for example a
                    // long stored nickname, the edit is kept so the user can still shorten it.
                    if (StringUtils.getByteLength(prevString) > MAX_NICKNAME_LENGTH) {
                        return;
                    }
                    // The watcher is removed while the old text is restored. Otherwise setText
                    // would call it again from inside itself.
                    nicknameEdit.removeTextChangedListener(this);
                    nicknameEdit.setText(prevString);
                    // The cursor goes to the end of the restored text, because setText does not
                    // keep the earlier position.
                    nicknameEdit.setSelection(prevString.length());
                    nicknameEdit.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                prevString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }



    @Override
    public void onPause() {
        WmdaAgent.onSupportFragmentPaused(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        WmdaAgent.onSupportFragmentResumed(this);
        super.onResume();
        nicknameEdit.requestFocus();
        inputMethodManager.showSoftInput(nicknameEdit, 0);
    }

    @Override
    public void onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this);
        super.onDestroy();

        if (nicknameTask != null) {
            nicknameTask.cancel();
        }
    }

    /**
     * check the input nickname meeting the requirement
     */
    private int validateNickname(String nickname) {
        // The checks run in a fixed order and the first failure wins. "ab c" is reported as
        // CODE_CONTAINS_SPACE, although the character pattern would also reject it.
        if (TextUtils.isEmpty(nickname)) {
            return CODE_EMPTY;
        }

        // The limit is applied to StringUtils.getByteLength, which is the same measure the text
        // watcher uses.
        if (StringUtils.getByteLength(nickname) > MAX_NICKNAME_LENGTH) {
            return CODE_TOO_LONG;
        }

        if (StringUtils.containsSpace(nickname)) {
            return CODE_CONTAINS_SPACE;
        }

        if (hasInvalidChars(nickname)) {
            return CODE_INVALID_CHARS;
        }

        return CODE_NONE;
    }

    private String getErrorMessage(int code) {
        String message = "";
        switch (code) {
            case CODE_TOO_LONG:
                message = "昵称长度超过范围，最多20个字符或10个汉字";
                break;
            case CODE_INVALID_CHARS:
                message = "昵称不能包含特殊字符";
                break;
            case CODE_CONTAINS_SPACE:
                message = "昵称不能包含空格";
                break;
            case CODE_EMPTY:
                message = "昵称不能为空，请重新填写";
                break;
        }
        return message;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        WmdaAgent.onSupportFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    /**
     * 判断是否包含不合法字符
     */
    private static boolean hasInvalidChars(String text) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$");
        Matcher hasSpecialChar = pattern.matcher(text);
        return !hasSpecialChar.matches();
    }


}
