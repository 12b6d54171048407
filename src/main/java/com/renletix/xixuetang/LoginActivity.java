/*
 * Login screen that signs the user into two back ends in sequence with the same username and
 * password. A tap on login checks both fields and posts to the XXY login; on success it keeps that
 * response's cookies as an XXY header and stores the credentials with the user's grade and subject
 * codes. It then posts to the XXJZ login, whose success stores its own cookies and opens
 * MainActivity. Each request shows a progress dialog from start to finish, and a failed result
 * toasts the server's message.
 */
package com.renletix.xixuetang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.UserInfo;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceUtil;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.login)
    TextView login;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Moves initial focus to the title bar so neither input field holds it when the screen
        // opens.
        setTitleBarFocuse();
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hides the back and home buttons, so onLeftClicked and onToHomeClicked cannot be
        // triggered from this screen.
        mTitleBar.hiddenLeftIcon();
        mTitleBar.hiddenToHomeView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prefills the credentials stored by a previous successful login.
        phone.setText(PreferenceUtil.getUserName());
        password.setText(PreferenceUtil.getPassword());
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.login)
    public void onClick() {
        loginXXY();
    }

    public void loginXXY() {
        // Username is checked first, so only one toast appears even if both fields are empty.
        if (StringUtil.isEmpty(phone.getText().toString())) {
            CommonUtils.showToast("请输入用户名");
        } else if (StringUtil.isEmpty(password.getText().toString())) {
            CommonUtils.showToast("请输入密码");
        } else {
            RequestParams params = new RequestParams();
            params.put("username", phone.getText().toString());
            params.put("password", password.getText().toString());
            httpClient.postXXY("/account/login", params, new JsonHandler<String>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                    super.onSuccess(statusCode, headers, rawJsonResponse, response);
                    Log.e("登录成功", rawJsonResponse);
                    // The handler is typed to String, so the raw JSON is parsed again to read d as
                    // a UserInfo.
                    BaseResult<UserInfo> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UserInfo>>() {
                    });
                    if (baseResult.isSucced()) {
                        //保存cookie
                        String cookies = cookies(headers);
                        // An empty cookie string, when no Set-Cookie header came back, leaves the
                        // stored XXY headers unchanged.
                        if (cookies.length() > 0) {
                            ProjectApp.setXXYHeaders("Cookie", cookies);
                        }

                        UserInfo user = baseResult.getD();
                        PreferenceUtil.setUserName(phone.getText().toString());
                        PreferenceUtil.setPassword(password.getText().toString());
                        PreferenceUtil.setGrade(user.getGrade_code());
                        PreferenceUtil.setSubjectCode(user.getSubject_code());
                        PreferenceUtil.setSubject(user.getSubject_name());
                        // The XXJZ login starts only after XXY succeeds, and only it opens the
                        // main screen.
                        loginXXJZ(phone.getText().toString(), password.getText().toString());
                    } else {
                        CommonUtils.showToast(baseResult.getM());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseBytes, throwable);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog spans the request: shown on start, dismissed in onFinish.
                    showDialog("登录中……");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }

            });
        }
    }

    /**
     * Parameters are final so the anonymous handler can store them after a successful response.
     */
    private void loginXXJZ(final String userName, final String password) {
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", password);
        httpClient.postXXJZ("/account/login", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("登录成功", rawJsonResponse);
                BaseResult<UserInfo> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UserInfo>>() {
                });
                if (baseResult.isSucced()) {
                    //保存cookie
                    String cookies = cookies(headers);
                    // Same cookie rule as the XXY login, but saved into the XXJZ headers.
                    if (cookies.length() > 0) {
                        ProjectApp.setXXJZHeaders("Cookie", cookies);
                    }

                    UserInfo user = baseResult.getD();
                    PreferenceUtil.setUserName(userName);
                    PreferenceUtil.setPassword(password);
                    startActivity(new Intent(mContext, MainActivity.class));
                    // Finishing removes the login screen, so back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("登录中……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

        });
    }

    /** The name=value parts of every Set-Cookie header, joined as one Cookie header value. */
    private static String cookies(Header[] headers) {
        // Example: headers Set-Cookie "a=1; Path=/" and Set-Cookie "b=2" give "a=1; b=2"; with no
        // Set-Cookie header the result is an empty string.
        StringBuilder cookies = new StringBuilder();
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            // Only header names are logged; values are replaced by a placeholder.
            Log.e(header.getName(), "<hidden>");
            // The name match is case-sensitive, so a header named set-cookie is skipped.
            if (header.getName().equals("Set-Cookie")) {
                String value = header.getValue();
                // Everything from the first semicolon on holds attributes; -1 means the whole
                // value is the name=value pair.
                int end = value.indexOf(';');
                // The separator goes only between entries, never before the first.
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                cookies.append(end >= 0 ? value.substring(0, end) : value);
            }
        }
        return cookies.toString();
    }

}
