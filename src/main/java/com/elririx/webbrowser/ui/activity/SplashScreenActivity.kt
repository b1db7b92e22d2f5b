/*
 * Runs the launch screen. It gets privacy-policy consent through one or two non-cancelable
 * dialogs, requests permissions once, runs app-wide init and then may attach a splash ad. The move
 * to MainActivity needs two things: the view model's hasGoKCSConfig must be true, and
 * goToMainActivity must be set by the ad or skip path. checkGoToMainActivity is called from both
 * sides, so whichever finishes last triggers navigation. canJumpImmediately follows the
 * pause/resume state, so an ad that ends while the screen is paused is finished on the next
 * resume.
 */
package com.elririx.webbrowser.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.elririx.lib.ad.AdHub
import com.elririx.lib.ad.SplashSource
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.main.KnewView
import com.elririx.view.utils.RouteUtils
import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.R
import com.elririx.webbrowser.box.AppEntity
import com.elririx.webbrowser.configkcs.ClipsSettingsProvider
import com.elririx.webbrowser.databinding.DialogSplashBinding
import com.elririx.webbrowser.databinding.DialogSplashPolicyReminderBinding
import com.elririx.webbrowser.model.viewmodel.SplashViewModel
import com.elririx.view.datastore.MyAppDataStore
import com.elririx.webbrowser.utils.PermissionUtils
import com.orhanobut.logger.Logger

class SplashScreenActivity : AppCompatActivity() {
    val viewModel by viewModels<SplashViewModel>()
    /**
     * Holds what AdHub.attachSplashView returned and stops a second attach on later resumes.
     */
    private var splashAdHasShow = false

    /**
     * Set once the ad path is done or skipped; it is only half of the condition in
     * checkGoToMainActivity.
     */
    private var goToMainActivity = false
    /**
     * False before the first showSplashAd and after every onPause. An ad callback that arrives
     * while it is false only sets it to true, and the next showSplashAd completes the jump.
     */
    private var canJumpImmediately = false
    /**
     * Only one dialog is tracked at a time; each new dialog replaces this reference.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.t("lib_views").d("开屏页 onCreate:${System.currentTimeMillis()}")


        // When the launcher opens an activity into a task that is already running, this extra
        // splash instance closes itself. The existing task is then shown instead of a restarted
        // flow.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == action
            ) {
                finish()
                return
            }
        }

        setContentView(R.layout.activity_splash)
        hideInsets()

        // Config arriving after the ad has finished triggers navigation here; if the ad is still
        // pending, the check does nothing.
        viewModel.hasGoKCSConfig.observe(this) {
            checkGoToMainActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so once consent is given the permission, init and ad steps are
        // entered again on each return.
        showPrivacyPolicyDialogIfNeeded()
    }

    internal fun showPrivacyPolicyDialogIfNeeded() {
        // Dismisses any dialog left from an earlier resume or link click, so dialogs don't stack.
        dialog?.dismiss()
        if (MyAppDataStore.isPrivacyPolicyAccepted()) {
            afterPrivacyPolicyAccepted()
        } else {
            Logger.d("需要显示隐私条款")
            val dialogBinding: DialogSplashBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_splash,
                null,
                false
            )
            dialogBinding.tvContent.setLinkTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.linkColor,
                    theme
                )
            )
            setTextViewHtml(dialogBinding.tvContent, getText(R.string.privacy_policy_content))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) dialogBinding.tvContent.justificationMode =
                LineBreaker.JUSTIFICATION_MODE_INTER_WORD
            // Declining does not exit; it opens the second reminder dialog instead.
            dialogBinding.tvExit.setOnClickListener {
                dialog?.dismiss()
                againShowPrivacyPolicyDialog()
            }
            dialogBinding.tvSure.setOnClickListener {
                dialog?.dismiss()
                MyAppDataStore.privacyPolicyAccepted()
                afterPrivacyPolicyAccepted()
                Logger.d("用户接受隐私条款")
            }
            showDialog(dialogBinding.root)
        }
    }

    private fun againShowPrivacyPolicyDialog() {
        Logger.d("显示个人信息保护指引")
        val dialogBinding: DialogSplashPolicyReminderBinding = DataBindingUtil.inflate(
            this@SplashScreenActivity.layoutInflater,
            R.layout.dialog_splash_policy_reminder,
            null,
            false
        )
        dialogBinding.tvContent.setLinkTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.linkColor,
                theme
            )
        )
        dialogBinding.tvTitle.setText(R.string.privacy_policy_reminder)
        setTextViewHtml(
            dialogBinding.tvContent,
            getText(R.string.personal_information_protection_guidelines)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            dialogBinding.tvContent.justificationMode =
                LineBreaker.JUSTIFICATION_MODE_INTER_WORD

        dialogBinding.tvExit.setOnClickListener {
            dialog?.dismiss()
            // The second decline closes the splash and leaves consent unrecorded.
            finish()
        }
        dialogBinding.tvSure.setOnClickListener {
            dialog?.dismiss()
            MyAppDataStore.privacyPolicyAccepted()
            afterPrivacyPolicyAccepted()
        }
        showDialog(dialogBinding.root)
    }

    private fun showDialog(view: View) {
        dialog = AlertDialog.Builder(
            ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog)
        )
            .setCancelable(false)
            .create()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setView(view, 0, 0, 0, 0)
        dialog?.show()
        // The width is applied to the window attributes after show().
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = SystemUtils.dp2px(300)
        dialog?.window?.attributes = params
    }

    companion object {
        const val GO_BACK_DIALOG = "goBackDialog"
    }

    /**
     * Swaps an HTML URLSpan for a ClickableSpan over the same start, end and flags. Clicks are
     * then handled in-app instead of by the default URL handler.
     */
    private fun makeLinkClickable(spannableStringBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start: Int = spannableStringBuilder.getSpanStart(urlSpan)
        val end: Int = spannableStringBuilder.getSpanEnd(urlSpan)
        val flags: Int = spannableStringBuilder.getSpanFlags(urlSpan)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                Logger.d("Clicked ${urlSpan.url}")
                // A link whose URL is the GO_BACK_DIALOG marker reopens the first consent dialog
                // from the reminder text. Any other URL opens in the in-app detail screen.
                if (urlSpan.url == GO_BACK_DIALOG) {
                    showPrivacyPolicyDialogIfNeeded()
                } else {
                    RouteUtils.forwardToDetail(
                        this@SplashScreenActivity,
                        urlSpan.url,
                        "",
                        false,
                        false,
                        "",
                        100,
                        -1,
                        "WebDetailActivity"
                    )
                }
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // Keeps the link colour but drops the underline.
                paint.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(clickable, start, end, flags)
        spannableStringBuilder.removeSpan(urlSpan)
    }

    private fun setTextViewHtml(text: TextView, html: CharSequence) {
        val sequence: CharSequence = html
        val strBuilder = SpannableStringBuilder(sequence)
        // Collects every URLSpan in the whole text; with no links the loop does nothing and the
        // text is shown plainly.
        val urls: Array<URLSpan> = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun afterPrivacyPolicyAccepted() {
        // Permissions are requested only the first time; either way initAll runs before the ad so
        // ad code sees an initialized app.
        if (PermissionUtils.hasBeenRequested(this)) {
            ApplicationLike.getApplicationLike().initAll()
            showSplashAd()
        } else {
            PermissionUtils.request(this) {
                ApplicationLike.getApplicationLike().initAll()
                showSplashAd()
            }
        }
    }

    private fun showSplashAd() {
        val splashIsFullScreen =
            ClipsSettingsProvider.model?.metadata?.isTrue("ad_splash_is_full_screen") ?: false

        // The ad is suppressed for early launches. With the default 3 and startTime 2, 2 < 3 skips
        // the ad and goes straight to the main check; at startTime 3 the ad path runs.
        val loadCount :Int=ClipsSettingsProvider.model?.metadata?.getInt("ad_splash_show_after_start_apps")?:3
        Logger.t("asd").e("全屏开屏广告--$splashIsFullScreen--开屏广告第${loadCount}次开始显示--App启动次数--"+ AppEntity.getLastEntity().startTime)
        if(AppEntity.getLastEntity().startTime < loadCount){
            goToMainActivity=true
            checkGoToMainActivity()
            return
        }
        val splashContainer = findViewById<FrameLayout>(R.id.container)!!
        if(splashIsFullScreen){
            // Full-screen ads remove the container's bottom margin so the ad covers the whole
            // layout.
            val lp: FrameLayout.LayoutParams = splashContainer.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = 0
            splashContainer.layoutParams = lp
        }


        if(!splashAdHasShow){
            // A false return means no ad was attached. In that case the code below navigates right
            // away instead of waiting for a listener callback.
            splashAdHasShow = AdHub.attachSplashView(this, splashContainer,splashIsFullScreen, object : SplashSource.SplashListener {
                override fun onLpClosed(source: SplashSource) {
                    Logger.d("lp_closed")
                    // Closing the ad's landing page follows the same gated jump as an error.
                    jump()
                }

                override fun onClick(source: SplashSource) {
                    Logger.d("clicked")
                }

                override fun onDismiss(source: SplashSource) {
                    Logger.d("dismiss")
                    // A dismiss while paused only arms canJumpImmediately, and the jump then
                    // happens on the next resume.
                    jumpWhenCanClick()
                }

                override fun onError(source: SplashSource, errorMsg: String) {
                    Logger.d("onError---$errorMsg")
                    jump()
                }

                override fun onExposure(source: SplashSource) {
                }

            })
            if(!splashAdHasShow){
                Logger.t("asd").e("未配置开屏广告")
                goToMainActivity=true
                checkGoToMainActivity()
            }
        }
        // Only true when a callback armed the flag while paused. On the very first call it is
        // still false, and the line after sets it.
        if(canJumpImmediately){
            jumpWhenCanClick()
        }
        canJumpImmediately= true
    }


    private fun jumpWhenCanClick(){
        // Navigates only when resumed and an ad was actually attached; otherwise it arms the flag
        // so the next showSplashAd finishes the jump.
        if(canJumpImmediately&&splashAdHasShow){
            goToMainActivity=true
            checkGoToMainActivity()
        }else{
            canJumpImmediately=true
        }
    }

    private  fun jump(){
        // Like jumpWhenCanClick, an error or landing-page close while paused arms the flag so the
        // next resume completes the jump.
        if(canJumpImmediately && splashAdHasShow){
            goToMainActivity=true
            checkGoToMainActivity()
        }else{
            canJumpImmediately=true
        }
    }

    private fun checkGoToMainActivity(){
        Logger.t("asd").e("checkGoToMainActivity---${viewModel.hasGoKCSConfig.value==true}---$goToMainActivity")
        // Both the config flag and goToMainActivity must hold. Whichever of the observer or the ad
        // path sets its side last gets through.
        if(viewModel.hasGoKCSConfig.value==true&&goToMainActivity){
            Logger.t("lib_views").d("开屏页 KCS结束:${System.currentTimeMillis()}")
            // MainActivity starts only inside the KnewView.timingCheckInitComplete callback, not
            // right after this check.
            KnewView.timingCheckInitComplete{
                Logger.t("lib_views").d("开屏页 穿山甲结束:${System.currentTimeMillis()}")
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                // Removes the transition animation so the splash hands off without a visible
                // slide.
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }

    private fun hideInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Drop the top system inset so the content draws behind the transparent status bar
            decorView.setOnApplyWindowInsetsListener { v, insets ->
                val defaultInsets = v.onApplyWindowInsets(insets)
                defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.systemWindowInsetLeft,
                    0,
                    defaultInsets.systemWindowInsetRight,
                    defaultInsets.systemWindowInsetBottom
                )
            }
            // Asks the system to apply insets again at once, so the listener takes effect on the
            // current layout.
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returns true for Back and Home so the key is consumed and the splash flow cannot be
            // left with these keys.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Resets the flag so ad callbacks during the pause are deferred to the next resume.
        canJumpImmediately=false
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    override fun finish() {
        super.finish()
        // Every finish() call on this screen, including the one after starting MainActivity,
        // closes with no exit animation.
        overridePendingTransition(0, 0)
    }

}
