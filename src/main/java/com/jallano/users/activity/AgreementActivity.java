/*
 * Launch gate that uses SpUtils flags to decide whether to show the agreement dialog before it
 * hands off to the splash. initData first closes a duplicate instance started by the launcher,
 * then either builds the dialog or goes straight on with the stored isAgree. The dialog text is
 * built from five spans, two of them clickable links that open WebBrowserActivity. Both buttons
 * and the no-dialog path meet in goToMain, which writes the flags, starts AdvActivity and
 * finishes.
 */
package com.jallano.users.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jallano.users.R;
import com.jallano.users.common.activity.WebBrowserActivity;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.o.CommonDialog;
import com.jallano.users.common.util.SpUtils;

/**
 * Launch gate. On the first launch only, it shows the service agreement and privacy dialog,
 * records the choice under "isAgree", then opens the splash, AdvActivity.
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Built only in showAgreementDialog; the button listeners check it for null before they
     * dismiss it.
     */
    private CommonDialog agreementDialog;
    /**
     * Set from the stored flag in initData, where it only decides whether the dialog is shown.
     */
    private boolean firstLaunch = true;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    private void showAgreementDialog() {
        agreementDialog = new CommonDialog(this);
        agreementDialog.setTitleText("服务协议和隐私政策");
        // Cleared first because the content is then built by appending spans to the dialog's
        // TextView.
        agreementDialog.setContentText("");
        TextView textView = agreementDialog.getContentView();

// 第一段文本
        SpannableString span1 = new SpannableString("请您务必审慎阅读、充分理解\"示例服务平台用户服务协议\"和“示例服务平台隐私政策”各条款，包括但不限于：为了向您提供商品交易、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置\"中查看、变更、删除个人信息并管理您的授权。\n您可阅读");

// 可点击的"服务协议"
        SpannableString spannableString = new SpannableString("《服务协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the page.
                Intent intent = new Intent(AgreementActivity.this, WebBrowserActivity.class);
                intent.putExtra("carousel_name", "服务协议");
                intent.putExtra("carousel_url", "https://www.service.example/html/document/22.html");
                intent.putExtra("type", 3);
                startActivity(intent);
            }

            //这里改变样式，再去掉底色和下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#D7000F"));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#00000000");
            }
        };
//        最后setSpan这里，使Clickable生效
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

// 另一段文本
        SpannableString span2 = new SpannableString("和");

//        同上
        SpannableString privacyStr = new SpannableString("《隐私政策》");
        // Same as the agreement link, but it opens the privacy page.
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AgreementActivity.this, WebBrowserActivity.class);
                intent.putExtra("carousel_name", "隐私政策");
                intent.putExtra("carousel_url", "https://www.service.example/html/document/23.html");
                intent.putExtra("type", 3);
                startActivity(intent);
            }

            //这里改变样式，再去掉底色和下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#D7000F"));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#00000000");
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended right after it, so
        // "和" stays plain.
        privacyStr.setSpan(privacyClickableSpan, 0, privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


// 添加提示
        SpannableString span3 = new SpannableString("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");

//        setText
        textView.append(span1);
        textView.append(spannableString);
        textView.append(span2);
        textView.append(privacyStr);
        textView.append(span3);

        // A transparent highlight hides the box that LinkMovementMethod draws behind a pressed
        // link.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));

//        注释：可点击的，必须要setMovementMethod，关键
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Both buttons dismiss the dialog and write the same "isFirst" flag; they differ only in
        // the isAgree value passed to goToMain.
        agreementDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementDialog != null) agreementDialog.dismiss();
                // 在存储工具中写入，已经显示过协议信息
                SpUtils.putBoolean2("isFirst", true);
                // Declining still proceeds to AdvActivity, only with isAgree stored as false.
                goToMain(false);
            }
        });

        agreementDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementDialog != null) agreementDialog.dismiss();
                // 在存储工具中写入，已经显示过协议信息
                SpUtils.putBoolean2("isFirst", true);
                goToMain(true);
            }
        });

        agreementDialog.show();
    }

    @Override
    protected void initData() {
        // If this is not the task root and the intent is the launcher's MAIN one, the app is
        // already running and a second copy was started on top of it; closing the copy returns the
        // user to the existing task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The flag is cleared only once the user answers, so the dialog appears again if the app
        // is closed before a choice is made.
        firstLaunch = SpUtils.getBoolean("isFirstShowXieyiInApp", true);
        if (firstLaunch) {
            showAgreementDialog();
        } else {
            // Without the dialog the earlier choice is reused, and it counts as true when none was
            // stored.
            goToMain(SpUtils.getBoolean("isAgree", true));
        }
    }

    /**
     * Example: declining stores isAgree false and clears isFirstShowXieyiInApp, so each later
     * launch skips the dialog and passes false on again.
     */
    private void goToMain(boolean isAgree) {
        SpUtils.putBoolean2("isAgree", isAgree);
        SpUtils.putBoolean2("isFirstShowXieyiInApp", false);
        Intent intent = new Intent();
        intent.setClass(AgreementActivity.this, AdvActivity.class);
        AgreementActivity.this.startActivity(intent);
        // Finished so that Back from the splash does not return to this gate.
        AgreementActivity.this.finish();
    }

    @Override
    protected void initView() {

    }

    /**
     * No presenter and no status bar view; the other view and callback hooks are left empty.
     */
    @Override
    protected com.jallano.users.common.base.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
