/*
 * Runs the launch welcome screen and decides where the user goes next. initView sets up the status
 * bar, the debug label and the skip button, and reads the stored isPlayVideo flag. initData sets
 * isToMain from whether stored user info exists, loads a raw video resource, and then either asks
 * for privacy agreement or starts a two-second timer. Every path ends in toMainOrLogin, which
 * opens MainActivity or hands off to jumpToLogin for region-based routing. The lifecycle callbacks
 * share the disposables, currentPosition and count to pause, resume and stop the video and
 * countdown.
 */
package com.ixsavo.www

import android.content.Intent
import android.graphics.Paint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.isAgreePrivacy
import com.ixsavo.module_base.util.applySchedulers
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.router.JumpUtils
import com.ixsavo.user.ui.LoginActivity
import com.ixsavo.user.ui.international.InternationalLoginActivity
import com.ixsavo.user.ui.international.SelectRegionalLanguageActivity
import com.ixsavo.www.databinding.ActiviityWelcomeBinding
import com.ixsavo.www.viewModel.BaseMainViewModel
import aldatix.WelcomeAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class WelComeActivity : BaseActivity<BaseMainViewModel, ActiviityWelcomeBinding>() {


    /**
     * Per-second countdown subscription. Disposing it before a new one starts keeps only one
     * countdown running, and onPause, showPrivacy and onDestroy also dispose it.
     */
    var countDisposable: Disposable? = null


    /**
     * Subscription for playVodio's two-second timer, disposed by showPrivacy and onDestroy so it
     * cannot navigate later.
     */
    var disposable: Disposable? = null

    /**
     * Read from the Hawk key "isPlayVideo" (default false) and set true by playVodio2. While
     * false, onPause and onResume manage the video and countdown. While true, confirming the
     * privacy dialog navigates at once.
     */
    var isPlayVideo = false
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // A missing "IS_PROD_URL" value falls back to "0", so the debug label stays hidden unless
        // another value was stored.
        if (Hawk.get("IS_PROD_URL", "0") != "0") {
            mDatabind.mDebugTv?.visibility = View.VISIBLE
        } else {
            mDatabind.mDebugTv?.visibility = View.GONE
        }

        WelcomeAction.defaultCountry()
        isPlayVideo = Hawk.get("isPlayVideo", false)
        // The skip button stops the video and leaves at once, without waiting for the timer or
        // countdown.
        mDatabind.jump?.click {
            mDatabind.videView?.stopPlayback()
            toMainOrLogin()
        }
    }

    override fun onResume() {
        super.onResume()
        // A currentPosition of 0 means onPause saved nothing, so nothing restarts. The countdown
        // resumes from the current count, because count is not reset.
        if (!isPlayVideo && currentPosition != 0) {
            mDatabind.videView?.seekTo(currentPosition)
            mDatabind.videView?.start()
            countdown()
        }
    }

    /**
     * Playback position in milliseconds saved by onPause; 0 means none was saved.
     */
    var currentPosition = 0
    override fun onPause() {
        super.onPause()
        // Acts only while the video is playing: it saves the position and stops the countdown so
        // onResume can pick both up.
        if (!isPlayVideo && mDatabind.videView.isPlaying) {
            mDatabind.videView?.pause()
            currentPosition = mDatabind.videView?.currentPosition ?: 0
            countDisposable?.dispose()
        }
    }

    /**
     * True when getUserInfo returned non-null; toMainOrLogin uses it to choose MainActivity or the
     * login flow.
     */
    var isToMain = false
    override fun initData() {
        // Any exception here is caught and ignored, so the screen stays as it is with no timer
        // started.
        try {
            var loginBean = getUserInfo()
            isToMain = loginBean != null
            val uri: Uri =
                Uri.parse("android.resource://" + packageName + "/" + R.raw.start)
            mDatabind.videView.setVideoURI(uri)
            // Without stored agreement, the logo replaces the video, the skip button is hidden,
            // and the privacy dialog must be answered first.
            if (!isAgreePrivacy()) {
                mDatabind.videView?.visibility = View.GONE
                mDatabind.logo?.visibility = View.VISIBLE
                mDatabind.jump?.visibility = View.GONE
                showPrivacy()
            } else {
                playVodio()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Hides the video and skip button, shows the logo, and after 2000 ms moves on through
     * toMainOrLogin.
     */
    fun playVodio() {
        mDatabind.videView?.visibility = View.GONE
        mDatabind.logo?.visibility = View.VISIBLE
        mDatabind.jump?.visibility = View.GONE
        disposable =
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                .compose(applySchedulers()).subscribe({
                    toMainOrLogin()
                })
    }

    // Seconds left before the welcome screen moves on by itself
    var count = 15

    /**
     * Ignores the player and goes straight to toMainOrLogin.
     */
    private fun playVodio1(player: MediaPlayer?) {
        toMainOrLogin()
    }

    /**
     * Stores in Hawk that the video has played, then starts the countdown.
     */
    private fun playVodio2(player: MediaPlayer?) {
        Hawk.put("isPlayVideo", true)
        countdown()
    }

    /**
     * Finishing after starting MainActivity takes this screen off the back stack; jumpToLogin
     * finishes it on the other path.
     */
    private fun toMainOrLogin() {
        if (isToMain) {
            var intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            jumpToLogin()
        }
    }

    /**
     * Both subscriptions are disposed so a pending timer or countdown cannot navigate after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isPlayVideo) mDatabind.videView?.stopPlayback()
        disposable?.dispose()
        countDisposable?.dispose()
    }

    /**
     * Holds the privacy dialog so that showPrivacy does not open a second one while the first is
     * showing.
     */
    var alertDialog: AlertDialog? = null
    private fun showPrivacy() {
        // Cancels the pending timer and countdown so no navigation happens while the dialog is
        // open.
        disposable?.dispose()
        countDisposable?.dispose()
        if (alertDialog?.isShowing == true) return
        alertDialog = _mActivity?.showCustomAlertDialog(R.layout.dialog_privacy, { alert ->

            val mUserAgreement = alert.findViewById<TextView>(R.id.mUserAgreement)
            val mPrivacy = alert.findViewById<TextView>(R.id.mPrivacy)
            // The language is read once, when the dialog is built. Only Locale.CHINA selects the
            // Chinese pages; any other value, null included, selects the English pages.
            val language = Hawk.get<Locale>("LANGUAGE")
            mPrivacy?.click {
                if (language == Locale.CHINA) {

                    JumpUtils.JumpActivity(
                        _mActivity,
                        "/User/LoadWebViewActivity",
                        ELContext.getContext().getString(R.string.resource_285b5d5fb909488b808d3edf569e3884),
                        "https://h5.app-vendor.example/shark/Privacy/index/id/2.html"
                    )
                } else {

                    JumpUtils.JumpActivity(
                        _mActivity,
                        "/User/LoadWebViewActivity",
                        ELContext.getContext().getString(R.string.resource_285b5d5fb909488b808d3edf569e3884),
                        "https://h5.app-vendor.example/shark/en/Privacy/index/id/2.html"
                    )
                }
            }
            // The underline marks these texts as tappable links.
            mPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            mUserAgreement?.click {
                if (language == Locale.CHINA) {
                    JumpUtils.JumpActivity(
                        _mActivity,
                        "/User/LoadWebViewActivity",
                        ELContext.getContext().getString(R.string.resource_ecf4cfc15c4c25835a3d473f58b59e9b),
                        "https://h5.app-vendor.example/shark/Privacy/index/id/1.html"
                    )
                } else {
                    JumpUtils.JumpActivity(
                        _mActivity,
                        "/User/LoadWebViewActivity",
                        ELContext.getContext().getString(R.string.resource_ecf4cfc15c4c25835a3d473f58b59e9b),
                        "https://h5.app-vendor.example/shark/en/Privacy/index/id/1.html"
                    )
                }
            }
            mUserAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            // Confirming stores USER_PRIVACY_AGREEMENT = 1. It then starts the two-second timer
            // when isPlayVideo is false, or navigates at once otherwise.
            alert.findViewById<TextView>(R.id.mOk)?.click {
                Logger.e("===========mOk")
                alert.dismiss()
                Hawk.put("USER_PRIVACY_AGREEMENT", 1)
                if (!isPlayVideo) {
                    playVodio()
                } else {
                    toMainOrLogin()
                }

            }
            // Exiting closes the dialog and finishes the owning activity without recording any
            // agreement.
            alert.findViewById<TextView>(R.id.mEixt)?.click {
                alert.dismiss()
                Logger.e("===========mEixt")
                alert.ownerActivity?.finish()
            }
        })
    }

    /**
     * Routes by the stored region keys. If either key is missing, it opens
     * SelectRegionalLanguageActivity. A SELECT_REGION of "CHINA" opens LoginActivity whatever
     * REGION holds. An empty SELECT_REGION defers to REGION: "CN" opens LoginActivity, and
     * anything else opens InternationalLoginActivity.
     */
    fun jumpToLogin() {
        val native: String? = Hawk.get("REGION")
        val useNative = Hawk.get<String>("SELECT_REGION")
        if (native == null || useNative == null) {
            val intent = Intent(this, SelectRegionalLanguageActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            if (useNative == "" || useNative.length == 0) {
                if (native == "CN") {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    val intent = Intent(this, InternationalLoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            } else {
                if (useNative == "CHINA") {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    val intent = Intent(this, InternationalLoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
        // Reached on every branch, so this screen always closes after routing.
        finish()
    }

    /**
     * The interval emits at once and then every second, and each tick shows count on the skip
     * button before decrementing it. Starting from 15, it shows 15 down to 1 over about 14
     * seconds; after 1 is shown count becomes 0, and the countdown stops and navigates. observeOn
     * puts the label updates on the main thread.
     */
    private fun countdown() {
        countDisposable?.dispose()
        countDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mDatabind.jump?.text = String.format(
                    ELContext.getContext().getString(R.string.resource_2ac0e2df7435c68bdb8c58828448cd9d),
                    count
                )
                count--
                if (count < 1) {
                    countDisposable?.dispose()
                    toMainOrLogin()
                }

            }
    }


}
