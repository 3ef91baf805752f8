/*
 * Runs the account settings screen, with portrait upload, nickname, mobile, update check,
 * QQ/WeChat/Weibo account binding and logout. onCreate wires the views, creates the three platform
 * helpers and starts two server reads: the current user and the list of linked accounts. A
 * portrait goes through permission checks, a chooser, type and size checks, an upload token
 * request, the Qiniu upload, and a PUT of the returned key. The binding switches store the server
 * id of each link in their tag, which unbind later uses. Switch state is always changed in code
 * with its listener detached so that it does not re-enter onCheckedChanged.
 */
package com.velnelin.app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.velnelin.app.App;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.ActivitySettingBinding;
import com.velnelin.app.open.AuthListener;
import com.velnelin.app.open.QQ;
import com.velnelin.app.open.Wechat;
import com.velnelin.app.open.Weibo;
import com.velnelin.app.util.AndroidUtil;
import com.velnelin.app.vo.Configuration;
import com.velnelin.app.vo.Qiniu;
import com.velnelin.app.vo.User;
import com.velnelin.app.vo.UserOpenAuth;
import com.qiniu.android.storage.UploadManager;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AuthListener {

    /**
     * Codes 1 and 2 route onActivityResult and codes 3 and 4 route onRequestPermissionsResult, so
     * each pair must stay distinct within its own callback.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    private static final int REQUEST_SET_MOBILE = 2;

    private static final int REQUEST_PERMISSION_CAMERA = 3;

    private static final int REQUEST_PERMISSION_STORAGE = 4;

    /**
     * Holds the user shown on screen and the three binding switches, whose tags carry the
     * open-auth ids from the server.
     */
    ActivitySettingBinding binding;

    /**
     * Set each time the chooser is opened, and checked in onActivityResult to tell a camera
     * capture from a gallery pick.
     */
    private File captureFile;

    /**
     * The three helpers call back onAuthorizationSuccess or onAuthorizationFailure on this
     * activity, which is passed as their AuthListener.
     */
    private QQ qq;

    private Wechat wechat;

    private Weibo weibo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setVersion(BuildConfig.VERSION_NAME);
        // A nickname change and a portrait upload both go through the server and are reflected in
        // binding right away, so leaving needs no extra save step.
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.setPortrait.setOnClickListener(v -> setPortrait());
        binding.setNickname.setOnClickListener(v -> setNickname());
        binding.setMobile.setOnClickListener(v -> setMobile());
        binding.checkUpdate.setOnClickListener(v -> checkUpdate());
        binding.qq.setOnCheckedChangeListener(this);
        binding.wechat.setOnCheckedChangeListener(this);
        binding.weibo.setOnCheckedChangeListener(this);
        binding.logout.setOnClickListener(v -> logout());
        binding.userPortrait.setOnClickListener(v -> WebActivity.open(this, "/center/authentication"));
        qq = new QQ(getApplicationContext(), this);
        wechat = new Wechat(this, this);
        // Registered here and unregistered in onDestroy, so the WeChat helper receives broadcasts
        // only while this activity exists.
        registerReceiver(wechat, wechat.getIntentFilter());
        weibo = new Weibo(this, this);
        // The two requests are independent, and each fills its own part of the screen when it
        // returns.
        getUserInfo();
        getOpenAuth();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Granting a permission calls setPortrait again, which checks the next permission. From a
        // clean state it can take three taps' worth of calls: camera, then storage, then the
        // chooser. A denial shows a toast and stops.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setPortrait();
            } else {
                toast("请开启相机访问权限");
            }
        } else if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setPortrait();
            } else {
                toast("请开启存储读写权限");
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning a switch off always unbinds. Turning it on starts the platform login, and the
        // bind request follows only after onAuthorizationSuccess.
        if (!isChecked) {
            unbindOpenAuthorization(buttonView);
        } else if (buttonView.getId() == R.id.qq) {
            qq.login(this);
        } else if (buttonView.getId() == R.id.wechat) {
            if (wechat.isAppInstalled()) {
                wechat.login();
            } else {
                toast("请安装微信客户端");
                // The listener is removed before unchecking so the programmatic change does not
                // come back here as an unbind request.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(false);
                buttonView.setOnCheckedChangeListener(this);
            }
        } else if (buttonView.getId() == R.id.weibo) {
            weibo.login();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick fails this test and falls through to the final else, as does a mobile
        // result that is not RESULT_OK.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            // If the camera wrote the file, it wins over any returned data. Otherwise the gallery
            // Uri is turned into a file path, and a null path silently skips the upload.
            if (captureFile != null && captureFile.exists()) {
                uploadImage(captureFile);
            } else if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = AndroidUtil.getPath(this, uri);
                    if (path != null) uploadImage(new File(path));
                }
            } else {
                toast("修改头像失败");
            }
        } else if (requestCode == REQUEST_SET_MOBILE && resultCode == RESULT_OK) {
            getUserInfo();
        } else {
            // Every remaining result goes to Tencent only for its login code, and to the Weibo
            // helper in all other cases.
            if (requestCode == Constants.REQUEST_LOGIN) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qq);
            } else {
                weibo.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAuthorizationSuccess(UserOpenAuth.Platform platform, String openId, String accessToken) {
        // Posted to the UI thread because bindOpenAuthorization observes a Repository result with
        // this activity as owner and later touches the switches.
        runOnUiThread(() -> bindOpenAuthorization(new UserOpenAuth(platform, openId)));
    }

    @Override
    public void onAuthorizationFailure(UserOpenAuth.Platform platform, String message) {
        // Resets only the switch of the failing platform, which puts it back to off after a login
        // that the user turned on.
        runOnUiThread(() -> {
            toast(message);
            if (platform == UserOpenAuth.Platform.QQ) {
                binding.qq.setOnCheckedChangeListener(null);
                binding.qq.setChecked(false);
                binding.qq.setOnCheckedChangeListener(this);
            } else if (platform == UserOpenAuth.Platform.WECHAT) {
                binding.wechat.setOnCheckedChangeListener(null);
                binding.wechat.setChecked(false);
                binding.wechat.setOnCheckedChangeListener(this);
            } else if (platform == UserOpenAuth.Platform.WEIBO) {
                binding.weibo.setOnCheckedChangeListener(null);
                binding.weibo.setChecked(false);
                binding.weibo.setOnCheckedChangeListener(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wechat);
    }

    private void getUserInfo() {
        // Also reloaded after LoginActivity returns RESULT_OK for REQUEST_SET_MOBILE, so the new
        // mobile is shown.
        Repository.get("/users/self").observe(this, new ResourceObserver<User>(this) {
            @Override
            public void onSuccess(User data) {
                binding.setUser(data);
                // The portrait key from the user is appended to RES_DOMAIN, and the same URL is
                // loaded into both portrait views.
                String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", BuildConfig.RES_DOMAIN, data.optPortrait());
                Glide.with(SettingActivity.this).load(url).into(binding.userPortrait);
                Glide.with(SettingActivity.this).load(url).into(binding.userPortraitLite);
            }
        });
    }

    private void setPortrait() {
        // Camera is checked before storage. Only one permission is requested per call, and
        // onRequestPermissionsResult re-enters this method to move on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        } else {
            try {
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pickIntent.setType("image/*");
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture target is a new file in the app's Pictures directory, named by the
                // current millisecond time, e.g. 1700000000000.jpg.
                File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                captureFile = new File(directory, System.currentTimeMillis() + ".jpg");
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                // The camera intent is offered as an extra choice beside the gallery pick intent,
                // and both results come back under REQUEST_PICK_IMAGE.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
                chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "修改头像");
                startActivityForResult(chooserIntent, REQUEST_PICK_IMAGE);
            } catch (Exception e) {
                toast("无图库或相机应用");
            }
        }
    }

    private void uploadImage(File file) {
        List<String> formatSet = Arrays.asList("jpg", "jpeg", "png");
        // The extension is the text after the last dot, lowercased. For "/a/b/163.JPG" that gives
        // "jpg". With no dot, lastIndexOf gives -1, so the whole path is taken and then rejected.
        String format = file.getPath().substring(file.getPath().lastIndexOf(".") + 1).toLowerCase();
        if (!formatSet.contains(format)) {
            toast("请选择jpg或png类型的图片");
            return;
        }
        long size = file.length();
        // The limit is 4 * 1024 * 1024 = 4194304 bytes. A file of exactly 4194304 bytes passes,
        // and one byte more is rejected.
        if (size > 4 * 1024 * 1024) {
            toast("图片大小不能超过4MB");
            return;
        }
        // The dialog is hidden in the upload callback or in onError of the token request. A failed
        // user PUT after an upload does not reopen it.
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("path", "user/portrait");
        // The token is requested for the "user/portrait" path, and the upload starts only after
        // this request succeeds.
        Repository.get("/qiniu/storage/uptoken", params).observe(this, new ResourceObserver<Qiniu>(this) {
            @Override
            public void onSuccess(Qiniu data) {
                UploadManager manager = new UploadManager();
                // The upload key is passed as null, and the stored key is read from the "key"
                // field of the response JSON.
                manager.put(file, null, data.getToken(), (key, res, json) -> {
                    SettingActivity.this.hideProgressDialog();
                    if (res.isOK()) {
                        User user = new User();
                        // Only the portrait field is set on the update object, and the server's
                        // reply replaces the displayed user.
                        user.setPortrait(json.optString("key"));
                        Repository.put("/users/self", user).observe(SettingActivity.this, new ResourceObserver<User>(SettingActivity.this) {
                            @Override
                            public void onSuccess(User ret) {
                                binding.setUser(ret);
                                String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", BuildConfig.RES_DOMAIN, ret.optPortrait());
                                Glide.with(SettingActivity.this).load(url).into(binding.userPortrait);
                                Glide.with(SettingActivity.this).load(url).into(binding.userPortraitLite);
                            }
                        });
                    } else {
                        SettingActivity.this.toast("上传失败：" + res.error);
                    }
                }, null);
            }

            @Override
            public void onError(int code, String message) {
                // The token request failed, so no upload runs. Without hiding it here the progress
                // dialog would stay up.
                super.onError(code, message);
                SettingActivity.this.hideProgressDialog();
            }
        });
    }

    private void setNickname() {
        LinearLayout layout = new LinearLayout(this);
        layout.setPadding(36, 24, 36, 24);
        EditText editText = new EditText(this);
        // Input is capped at 12 characters, and the click handler below enforces a minimum of 2
        // after trimming.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("修改昵称").setView(layout)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null).create();
        // The positive button gets its own listener once the dialog is shown, replacing the
        // builder's null one. A short name then leaves the dialog open, and only a successful PUT
        // dismisses it.
        dialog.setOnShowListener(dialogInterface -> {
            editText.requestFocus();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                String content = editText.getText().toString().trim();
                // Whitespace is trimmed first, so "  a " counts as one character and is rejected.
                if (content.length() < 2) {
                    toast("昵称不能少于2个字符");
                    return;
                }
                User user = new User();
                user.setNickname(content);
                Repository.put("/users/self", user).observe(this, new ResourceObserver<User>(this) {
                    @Override
                    public void onSuccess(User data) {
                        binding.setUser(data);
                        // On a server error the dialog stays open, so the user can retry or
                        // cancel.
                        dialog.dismiss();
                    }
                });
            });
        });
        dialog.show();
    }

    private void setMobile() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("mode", 5);
        // Only a RESULT_OK return triggers a reload of the user in onActivityResult.
        startActivityForResult(intent, REQUEST_SET_MOBILE);
    }

    /**
     * Fetches the merged configuration and compares its latest version with this build's
     * VERSION_NAME.
     */
    private void checkUpdate() {
        Map<String, Object> params = new HashMap<>();
        params.put("merge", "true");
        Repository.get("/configurations", params).observe(this, new ResourceObserver<Configuration>(this) {
            @Override
            public void onSuccess(Configuration data) {
                // A configuration without a latest version is treated the same as being up to
                // date.
                if (data.getLatestVersion() != null) {
                    // A positive result means the server version is newer than this build's
                    // version name. Equal or older versions report up to date.
                    if (AndroidUtil.compareVersion(data.getLatestVersion(), BuildConfig.VERSION_NAME) > 0) {
                        new AlertDialog.Builder(SettingActivity.this)
                                .setTitle("发现新版本 V" + data.getLatestVersion())
                                .setMessage("为了使您获得更好的使用体验，请更新到最新版本！")
                                .setPositiveButton("下载", (dialogInterface, i) -> {
                                    // Download opens a web page. Nothing is downloaded or
                                    // installed in this activity.
                                    AndroidUtil.openWebPage(SettingActivity.this, "https://a.app.qq.com/o/simple.jsp?pkgname=com.velnelin.app");
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    } else {
                        SettingActivity.this.toast("当前已是最新版本");
                    }
                } else {
                    SettingActivity.this.toast("当前已是最新版本");
                }
            }
        });
    }

    private void getOpenAuth() {
        // Only links present in the list are switched on. Switches for platforms not returned keep
        // their layout default.
        Repository.get("/user/open-auth").observe(this, new ResourceObserver<List<UserOpenAuth>>(this) {
            @Override
            public void onSuccess(List<UserOpenAuth> data) {
                // Each switch is checked with its listener detached, and gets the link id as its
                // tag for a later unbind.
                for (UserOpenAuth e : data) {
                    if (e.getPlatform() == UserOpenAuth.Platform.QQ) {
                        binding.qq.setOnCheckedChangeListener(null);
                        binding.qq.setChecked(true);
                        binding.qq.setTag(e.getId());
                        binding.qq.setOnCheckedChangeListener(SettingActivity.this);
                    } else if (e.getPlatform() == UserOpenAuth.Platform.WECHAT) {
                        binding.wechat.setOnCheckedChangeListener(null);
                        binding.wechat.setChecked(true);
                        binding.wechat.setTag(e.getId());
                        binding.wechat.setOnCheckedChangeListener(SettingActivity.this);
                    } else if (e.getPlatform() == UserOpenAuth.Platform.WEIBO) {
                        binding.weibo.setOnCheckedChangeListener(null);
                        binding.weibo.setChecked(true);
                        binding.weibo.setTag(e.getId());
                        binding.weibo.setOnCheckedChangeListener(SettingActivity.this);
                    }
                }
            }
        });
    }

    private void bindOpenAuthorization(UserOpenAuth openAuth) {
        // The UserOpenAuth sent carries the platform and openId. The access token from the
        // callback is not included.
        Repository.post("/user/open-auth", openAuth).observe(this, new ResourceObserver<UserOpenAuth>(this) {
            @Override
            public void onSuccess(UserOpenAuth data) {
                SettingActivity.this.toast("绑定成功");
                if (openAuth.getPlatform() == UserOpenAuth.Platform.QQ) {
                    // The new id is stored in the tag so that switching off later deletes this
                    // exact link.
                    binding.qq.setTag(data.getId());
                } else if (openAuth.getPlatform() == UserOpenAuth.Platform.WECHAT) {
                    binding.wechat.setTag(data.getId());
                } else if (openAuth.getPlatform() == UserOpenAuth.Platform.WEIBO) {
                    binding.weibo.setTag(data.getId());
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A failed bind puts the switch back to off without triggering an unbind.
                if (openAuth.getPlatform() == UserOpenAuth.Platform.QQ) {
                    binding.qq.setOnCheckedChangeListener(null);
                    binding.qq.setChecked(false);
                    binding.qq.setOnCheckedChangeListener(SettingActivity.this);
                } else if (openAuth.getPlatform() == UserOpenAuth.Platform.WECHAT) {
                    binding.wechat.setOnCheckedChangeListener(null);
                    binding.wechat.setChecked(false);
                    binding.wechat.setOnCheckedChangeListener(SettingActivity.this);
                } else if (openAuth.getPlatform() == UserOpenAuth.Platform.WEIBO) {
                    binding.weibo.setOnCheckedChangeListener(null);
                    binding.weibo.setChecked(false);
                    binding.weibo.setOnCheckedChangeListener(SettingActivity.this);
                }
            }
        });
    }

    private void unbindOpenAuthorization(CompoundButton button) {
        // The link id comes from the switch tag, set either by getOpenAuth or by a successful
        // bind.
        Repository.delete("/user/open-auth/" + button.getTag()).observe(this, new ResourceObserver<Void>(this) {
            @Override
            public void onSuccess() {
                SettingActivity.this.toast("解绑成功");
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A failed unbind turns the switch back on with its listener detached, so no new
                // login starts.
                button.setOnCheckedChangeListener(null);
                button.setChecked(true);
                button.setOnCheckedChangeListener(SettingActivity.this);
            }
        });
    }

    private void logout() {
        // The token and mobile are copied into LoginActivity's static fields before the token is
        // cleared. Reversing the order would store null. Until getUserInfo has loaded a user, no
        // mobile is known and null is stored.
        LoginActivity.accessToken = App.accessToken.getValue();
        LoginActivity.mobile = binding.getUser() != null ? binding.getUser().getMobile() : null;
        App.accessToken.setValue(null);
        // Closing only this screen. Whatever observes App.accessToken reacts to the null value set
        // above.
        finish();
    }

}
