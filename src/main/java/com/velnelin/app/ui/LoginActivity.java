/*
 * Runs the sign-in screen. The mode held in the binding decides which fields enter() checks and
 * which endpoint it calls. Every sign-in answer goes through signIn(), which hands the token to
 * App.accessToken and closes the screen. sendCode() requests a verification code and starts the
 * shared countdown. The QQ, WeChat and Weibo helpers report back through the AuthListener
 * callbacks, which exchange the platform's open id for a token. The WeChat helper is a receiver
 * registered in onCreate and unregistered in onDestroy, and QQ and Weibo results arrive through
 * onActivityResult.
 */
package com.velnelin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.velnelin.app.App;
import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.Request;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.ActivityLoginBinding;
import com.velnelin.app.open.AuthListener;
import com.velnelin.app.open.QQ;
import com.velnelin.app.open.Wechat;
import com.velnelin.app.open.Weibo;
import com.velnelin.app.vo.User;
import com.velnelin.app.vo.UserOpenAuth;

/**
 * Sign-in screen. Modes: 0 enter again as the remembered account, 1 password sign-in, 2 code
 * sign-in, 3 register, 4 reset the password, 5 change the signed-in user's mobile.
 */
public class LoginActivity extends BaseActivity implements AuthListener {

    /**
     * The account that signed out last (set by SettingActivity.logout), offered in mode 0.
     */
    public static String accessToken;
    public static String mobile;

    /**
     * One title per mode, indexed 0 to 5 in the same order as the modes.
     */
    public static final String[] titles = {"欢迎回来", "密码登录", "验证码登录", "注册", "重置密码", "修改手机号"};

    /**
     * Seconds before another code may be sent.
     */
    public static final ObservableInt count = new ObservableInt();

    /**
     * Holds the screen's state as binding variables: mode, mobile, password, code, agree and
     * showMore are all read and written through it.
     */
    private ActivityLoginBinding binding;

    private QQ qq;

    private Wechat wechat;

    private Weibo weibo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // An explicit mode extra wins; without one, a remembered account opens mode 0 and
        // otherwise password sign-in (mode 1) opens.
        binding.setMode(getIntent().getIntExtra("mode", accessToken != null ? 0 : 1));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.passwordLogin.setOnClickListener(v -> binding.setMode(1));
        binding.codeLogin.setOnClickListener(v -> binding.setMode(2));
        binding.register.setOnClickListener(v -> binding.setMode(3));
        binding.resetPassword.setOnClickListener(v -> binding.setMode(4));
        binding.send.setOnClickListener(v -> sendCode());
        binding.enter.setOnClickListener(v -> enter());
        binding.more.setOnClickListener(v -> binding.setShowMore(!binding.getShowMore()));
        // These lambdas read qq, wechat and weibo at click time, so creating the helpers after the
        // listeners works.
        binding.qq.setOnClickListener(v -> qq.login(this));
        binding.wechat.setOnClickListener(v -> {
            if (wechat.isAppInstalled()) {
                wechat.login();
            } else {
                toast("请安装微信客户端");
            }
        });
        binding.weibo.setOnClickListener(v -> weibo.login());
        binding.agreement.setOnClickListener(v -> WebActivity.open(this, "/user-agreement"));
        binding.privacy.setOnClickListener(v -> WebActivity.open(this, "/privacy-policy"));
        qq = new QQ(getApplicationContext(), this);
        wechat = new Wechat(this, this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregisterReceiver throws.
        registerReceiver(wechat, wechat.getIntentFilter());
        weibo = new Weibo(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ's login request code goes to the Tencent SDK with the QQ helper as listener; every
        // other result is handed to Weibo.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qq);
        } else {
            weibo.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wechat);
    }

    @Override
    public void onAuthorizationSuccess(UserOpenAuth.Platform platform, String openId, String accessToken) {
        // Only the platform and open id are sent, and the answer is a token as for the other
        // sign-ins; runOnUiThread lets the callback arrive from another thread.
        runOnUiThread(() -> signIn(Repository.post("/tokens/open-auth", new UserOpenAuth(platform, openId))));
    }

    @Override
    public void onAuthorizationFailure(UserOpenAuth.Platform platform, String message) {
        toast(message);
    }

    private void sendCode() {
        // Whitespace-only input counts as empty, and the number is trimmed before sending.
        if (isEmpty(binding.getMobile())) {
            toast("请输入手机号");
            return;
        }
        User user = new User();
        user.setMobile(binding.getMobile().trim());
        Repository.post("/verification-codes", user).observe(this, new ResourceObserver<Void>(this) {
            @Override
            public void onSuccess() {
                toast("验证码已发送");
                // Sixty one-second ticks bring the count to 0, which ends the countdown.
                count.set(60);
                countDown();
            }
        });
    }

    /**
     * Counts down once a second on the main thread until it reaches 0.
     */
    private static void countDown() {
        // Static and bound to the main looper rather than this activity, so the countdown keeps
        // running after the screen closes and a reopened screen sees the same count; from 60, the
        // tick after 1 sets 0 and posts nothing more.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            count.set(count.get() - 1);
            if (count.get() > 0) {
                countDown();
            }
        }, 1000);
    }

    private void enter() {
        int mode = binding.getMode();
        if (mode == 0) {
            // Mode 0 sends no request: the remembered token is restored directly.
            App.accessToken.setValue(accessToken);
            finish();
            return;
        }
        User user = new User();
        user.setMobile(trim(binding.getMobile()));
        if (isEmpty(user.getMobile())) {
            toast("请输入手机号");
            return;
        }
        // Field rules per mode: password for 1 and 4, code for 2 to 5, agreement for 3. For
        // example, mode 4 needs mobile, password and code, then PUTs /users/password, while mode 5
        // needs only mobile and code.
        if (mode == 1 || mode == 4) {
            user.setPassword(trim(binding.getPassword()));
            if (isEmpty(user.getPassword())) {
                toast("请输入密码");
                return;
            }
        }
        if (mode > 1) {
            user.setVerificationCode(trim(binding.getCode()));
            if (isEmpty(user.getVerificationCode())) {
                toast("请输入验证码");
                return;
            }
        }
        if (mode == 3 && !binding.getAgree()) {
            toast("请阅读并同意用户协议和隐私政策");
            return;
        }
        // Modes 1 and 2 post the same endpoint with either a password or a code filled in;
        // registering (3) also answers with a token and so signs straight in.
        if (mode == 1 || mode == 2) {
            signIn(Repository.post("/tokens", user));
        } else if (mode == 3) {
            signIn(Repository.post("/users", user));
        } else if (mode == 4) {
            Repository.put("/users/password", user).observe(this, new ResourceObserver<Void>(this) {
                @Override
                public void onSuccess() {
                    toast("密码已重置，请登录");
                    // Clears the new password and returns to password sign-in, keeping the mobile
                    // so the user can sign in at once.
                    binding.setPassword(null);
                    binding.setMode(1);
                }
            });
        } else {
            Repository.put("/users/self", user).observe(this, new ResourceObserver<User>(this) {
                @Override
                public void onSuccess(User data) {
                    toast("手机号已修改");
                    // RESULT_OK tells the caller the mobile changed; mode 5 involves no token.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * Every sign-in answers with the token, which App persists.
     */
    private void signIn(LiveData<Request> request) {
        request.observe(this, new ResourceObserver<String>(this) {
            @Override
            public void onSuccess(String token) {
                App.accessToken.setValue(token);
                finish();
            }
        });
    }

    /**
     * Keeps null as null so the isEmpty checks after it still catch a missing field.
     */
    private static String trim(String text) {
        return text == null ? null : text.trim();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
