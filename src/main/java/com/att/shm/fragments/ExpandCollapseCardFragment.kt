/*
 * Animates a card fragment between a full-screen expanded state and a collapsed state, and
 * dismisses the fragment through a back press once a collapse ends. Both animateExpandCollapse
 * variants share one flow: they set start alphas and change the status bar and card padding. On
 * collapse they also shrink the container to the screen height left below a top area and add a CTA
 * label. They then start the card size animation, the alpha fades and the bottom button slide-up.
 * isAnimationStarted is shared between the variants: after either has run once, a call that asks
 * for the expanded state jumps straight to the final expanded look without animating.
 * slideTransition is a horizontal slide used instead of the size animation, and it also dismisses
 * on collapse.
 */
package com.att.shm.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.customanimations.ExpandCollapseAnimation
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.ISwitchAccount
import com.att.shm.interfaces.OnFragmentInteractionListener

import org.apache.commons.lang.StringUtils

open class ExpandCollapseCardFragment : BaseFragment(){
    // region Listener Declaration
    open var mListener: OnFragmentInteractionListener? = null
    // endregion

    // region Lifecycle Methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both interfaces, or attaching throws. So mListener is non-null
        // from here until onDetach.
        if (context is OnFragmentInteractionListener && context is ISwitchAccount) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onBackStackResume() {
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the host after detaching. The safe calls
        // on mListener then do nothing.
        mListener = null
    }

    // endregion

    var isAnimationStarted = false

    /**
     * On expand, the three views fade in from 0 to 1 while the card grows. On collapse, they fade
     * out, containerView and imageVw are capped to the height left below the top area, and a CTA
     * label is added before the card shrinks. A finished collapse dismisses the fragment.
     */
    fun animateExpandCollapse(
        isExpanded: Boolean,
        topButtonView: View?,
        bottomView: View?,
        additionalInfoView: View?,
        cardView: CardView?,
        containerView: View?,
        imageVw: ImageView?,
        expandedCTAText: String?
    ) {
        // This path is taken only after an animation has already run once and the expanded state
        // is asked for again. It sets the final expanded look at once: full opacity, no compat
        // padding, zero margins, square corners, no elevation.
        if (isAnimationStarted && isExpanded) {
            additionalInfoView?.alpha = 1f
            topButtonView?.alpha = 1f
            bottomView?.alpha = 1f
            // Additional UI updates specific to expanded state
            mListener?.hideStatusBar()
            cardView?.useCompatPadding = false
            // Precondition: cardView is non-null and its layout params are MarginLayoutParams. The
            // hard cast throws otherwise.
            val params = cardView?.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0) // Adjust the margin as needed
            cardView?.layoutParams = params
            cardView?.radius = 0f
            cardView?.elevation = 0f

        } else {
            // Start fading straightaway
            val startAlphaFading = if (isExpanded) 0f else 1f
            // Expanding fades from 0 to 1; collapsing fades from 1 to 0.
            val endAlphaFading = if (isExpanded) 1f else 0f


            // The start value is applied at once so the views already show it before the 200 ms
            // fades below begin.
            additionalInfoView?.alpha = startAlphaFading
            topButtonView?.alpha = startAlphaFading
            bottomView?.alpha = startAlphaFading

            // Additional UI updates specific to expandable state
            if (isExpanded) {
                mListener?.hideStatusBar()
                cardView?.useCompatPadding = false
            } else {
                mListener?.showStatusBar()
                cardView?.useCompatPadding = true

                // Both sizes go through getPixelFromDp, so they are treated as dp counts.
                val goBackIconWithTitleAndEyeIconHeightInSP = 54
                val titleText100GradientOverlayHeightInSP = 100

                val goBackIconWithTitleAndEyeIconHeight =
                    goBackIconWithTitleAndEyeIconHeightInSP.getPixelValue()
                val titleText100GradientOverlayHeight =
                    titleText100GradientOverlayHeightInSP.getPixelValue()


                // Worked example for a 2400 px tall screen: the image gets 480 px. If the two
                // conversions return 162 and 300, the top container is 942 px and newHeight is
                // 1458 px.
                val heightOfImageView =
                    (App.getAppContext().resources.displayMetrics.heightPixels * 0.2).toInt()

                val heightOfTopContainerView =
                    heightOfImageView + goBackIconWithTitleAndEyeIconHeight + titleText100GradientOverlayHeight

                val totalHeight = App.getAppContext().resources.displayMetrics.heightPixels


                // Remaining screen height below the top container
                val newHeight = totalHeight - heightOfTopContainerView
                // Changing layoutParams.height in place does not trigger a layout pass by itself,
                // so requestLayout follows.
                imageVw?.maxHeight = newHeight
                containerView?.layoutParams?.height = newHeight

                containerView?.requestLayout()

                // Each collapse call appends another label to the card.
                updateExpandableCTATextView(expandedCTAText, cardView)

            }

            // The card animation has a 100 ms start offset, so the fades and the button slide
            // begin first.
            cardView?.startExpandCollapse(isExpanded)
            startFading(additionalInfoView, startAlphaFading, endAlphaFading)
            startFading(topButtonView, startAlphaFading, endAlphaFading)
            startFading(bottomView, startAlphaFading, endAlphaFading)

            loadButtonAnimation(bottomView)
            isAnimationStarted = true
        }
    }

    /**
     * Converts this count to pixels through Utility, using the application context.
     */
    private fun Int.getPixelValue() = Utility.instance.getPixelFromDp(App.getAppContext(), this)

    /**
     * Adds a centred, bottom-aligned text label to cardView. It does nothing when App.activity is
     * null, finishing or destroyed, or when the text is null or empty, since
     * StringUtils.isNotEmpty is false for both.
     */
    private fun updateExpandableCTATextView(expandedCTAText: String?, cardView: CardView?) {
        if(App.activity != null && !App.activity!!.isFinishing
            && !App.activity!!.isDestroyed
            && StringUtils.isNotEmpty(expandedCTAText)){

            val paddingLeft = 16.getPixelValue()
            val paddingTop = 24.getPixelValue()
            val paddingRight = 16.getPixelValue()
            val paddingBottom = 30.getPixelValue()


            // MATCH_PARENT on both axes combined with Gravity.BOTTOM puts the text at the card's
            // bottom edge, inside the padding.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            val textView = TextView(App.activity!!)
            textView.letterSpacing = 0.01f
            textView.textSize = 14f

            // Adds 6 sp of extra space between lines, with the spacing multiplier left at 1.
            textView.setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    6f,
                    resources.displayMetrics
                ), 1f
            )
            textView.setTextColor(App.activity!!.getColor(R.color.colorBlue))
            textView.typeface = ResourcesCompat.getFont(App.activity!!, R.font.attalecksans_md)
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.text = expandedCTAText
            textView.gravity = Gravity.BOTTOM
            textView.setPaddingRelative(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
            )
            cardView?.addView(textView, params)
        }
    }

    /**
     * Works like animateExpandCollapse, but crossfades cardContainerView against expandableView.
     * On expand, the container fades out, is hidden, and only then does expandableView fade in. On
     * collapse, the container fades back in while expandableView fades out and is then hidden.
     */
    fun animateExpandCollapseWithImageFadeInOut(
        isExpanded: Boolean,
        topButtonView: View?,
        bottomView: View?,
        cardContainerView: View?,
        expandableView: View?,
        cardView: CardView?,
        imageVw: ImageView?,
        expandedCTAText: String?
    ) {
        // This is the jump-to-expanded path: the container is hidden because expandableView is the
        // content shown when expanded.
        if (isAnimationStarted && isExpanded) {
            cardContainerView?.alpha = 1f
            topButtonView?.alpha = 1f
            bottomView?.alpha = 1f

            expandableView?.alpha=1f
            // Additional UI updates specific to expanded state
            mListener?.hideStatusBar()
            cardView?.useCompatPadding = false

            cardContainerView?.visibility = View.GONE
            // Here a safe cast is used, so margins are reset only when the params are
            // MarginLayoutParams.
            val params = cardView?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(0, 0, 0, 0) // Adjust the margin as needed
            if (params != null) {
                cardView?.layoutParams = params
            }
            cardView?.radius = 0f
            cardView?.elevation = 0f

        } else {
            // Start fading straightaway
            val startAlphaFading = if (isExpanded) 0f else 1f
            val endAlphaFading = if (isExpanded) 1f else 0f


            // The container is set to the end value, the opposite of the other views, because its
            // animator below runs from end to start. When expanding, it goes from 1 to 0.
            cardContainerView?.alpha = endAlphaFading
            topButtonView?.alpha = startAlphaFading
            bottomView?.alpha = startAlphaFading
            expandableView?.alpha=startAlphaFading


            // The container is made visible so its fade is seen even if an earlier expand left it
            // GONE.
            cardContainerView?.visibility = View.VISIBLE
            // Additional UI updates specific to expandable state
            if (isExpanded) {
                mListener?.hideStatusBar()
                cardView?.useCompatPadding = false
            } else {
                if(App.activity != null &&
                    !App.activity!!.isFinishing &&
                    !App.activity!!.isDestroyed) {
                    // The window background is replaced with a gradient drawable, but only while
                    // the activity is still alive.
                    App.activity!!.window.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            App.activity!!,
                            R.drawable.collapse_background_gradient
                        )
                    )
                }

                mListener?.showStatusBar()
                cardView?.useCompatPadding = true

                updateExpandableCTATextView(expandedCTAText, cardView)

                // On collapse, expandableView starts fading out at the same time as the container
                // fades in. On expand, its fade-in waits for the container's fade-out to end.
                startFading(expandableView, startAlphaFading, endAlphaFading)

                val goBackIconWithTitleAndEyeIconHeightInSP = 54
                val titleText100GradientOverlayHeightInSP = 100

                val goBackIconWithTitleAndEyeIconHeight =
                    goBackIconWithTitleAndEyeIconHeightInSP.getPixelValue()
                val titleText100GradientOverlayHeight =
                    titleText100GradientOverlayHeightInSP.getPixelValue()


                val heightOfImageView =
                    (App.getAppContext().resources.displayMetrics.heightPixels * 0.2).toInt()

                val heightOfTopContainerView =
                    heightOfImageView + goBackIconWithTitleAndEyeIconHeight + titleText100GradientOverlayHeight

                val totalHeight = App.getAppContext().resources.displayMetrics.heightPixels


                // Remaining screen height below the top container
                val newHeight = totalHeight - heightOfTopContainerView
                imageVw?.maxHeight = newHeight
                cardContainerView?.layoutParams?.height = newHeight

                cardContainerView?.requestLayout()

            }

            // Animate cardContainerView alpha
            val animator = ObjectAnimator.ofFloat(
                cardContainerView,
                "alpha",
                endAlphaFading,
                startAlphaFading
            )
            // This fade runs from endAlphaFading to startAlphaFading, the reverse of the other
            // fades.
            animator.duration = 200 // Set the duration of the animation
            animator.start()



            // The listener is added after start(), but the end callback still arrives, because the
            // 200 ms animation finishes on a later frame.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // On expand, the faded-out container is removed from layout. On collapse,
                    // expandableView has just faded to 0 and is set to GONE.
                    if(isExpanded){
                        cardContainerView?.visibility = View.GONE
                        startFading(expandableView, startAlphaFading, endAlphaFading)
                    }else{
                        expandableView?.visibility=View.GONE
                    }
                }
            })

            cardView?.startExpandCollapse(isExpanded)
            startFading(topButtonView, startAlphaFading, endAlphaFading)
            startFading(bottomView, startAlphaFading, endAlphaFading)

            loadButtonAnimation(bottomView)
            isAnimationStarted = true
        }
    }

    /**
     * Slides the view up from 300 px below its resting place over 500 ms, after a 300 ms delay.
     * translationY is set to 300 at once, so the view stays offset during the delay.
     */
    fun loadButtonAnimation(view: View?){
        val valueAnimator = ValueAnimator.ofFloat(300f,0f)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.duration = 500
        valueAnimator.startDelay = 300

        view?.translationY = 300f

        valueAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            view?.translationY = animatedValue
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd is also called when an Animator is cancelled, so the view always
            // comes to rest at 0.
            override fun onAnimationEnd(animation: Animator) {
                // Button animation completed
                view?.translationY = 0f
            }
        })
        valueAnimator.start()
    }

    /**
     * Runs a 200 ms alpha animation only; it does not change visibility.
     */
    fun startFading(view: View?, startValue: Float, endValue: Float) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", startValue, endValue)
        animator.duration = 200 // Adjust the duration as needed
        animator.start()
    }

    fun updateVisibility(view: View?, isVisible: Boolean) {
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun updateAlpha(view: View?, isVisible: Boolean) {
        view?.alpha = if (isVisible) 1f else 0f
    }

    /**
     * Worked example: a screen 2392 px tall gives a 400 ms expand, and one 1196 px tall gives 200
     * ms. A collapse always takes 200 ms.
     */
    private fun CardView.startExpandCollapse(isExpanded: Boolean) {
        val animation =
            ExpandCollapseAnimation(
                this,
                isExpanded
            )
        // delay the start of the animation
        animation.startOffset = 100.toLong()
        // Expand duration scales with the screen height relative to a 2392px reference
        val animationDuration = (Resources.getSystem().displayMetrics.heightPixels/2392f) * 400
        animation.duration = if(isExpanded) animationDuration.toLong() else 200.toLong()
        animation.setInterpolator(App.getAppContext(), R.anim.efficient_out_app_interpolator)
        // set animation to the view
        this.startAnimation(animation)
        // The listener is attached after startAnimation. A view Animation starts on the next draw,
        // so the listener is in place before the animation ends.
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Posting with a 0 ms delay runs the work after the current animation callback
                // returns. An expand re-lays out the decor view, and a collapse dismisses the
                // fragment.
                Handler(Looper.getMainLooper()).postDelayed({
                    if(isExpanded){
                        if(App.activity != null && !App.activity!!.isFinishing
                            && !App.activity!!.isDestroyed){
                            App.activity?.window?.decorView?.requestLayout()
                        }
                    }else{
                        dismissFragment()
                    }
                }, 0)

            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // Both branches pass isExpanded as the second argument to updateBottomNavigationLayout.
        if(App.activity != null && App.activity is MainActivity){
            if(isExpanded){
                (App.activity as MainActivity).updateBottomNavigationLayout(true,true)
            }else{
                (App.activity as MainActivity).updateBottomNavigationLayout(true,false)
            }
        }
    }

    /**
     * Expanding slides the card in from the right edge (translationX goes from screen width to 0)
     * in 300 ms. Collapsing slides it out from 0 to screen width in 400 ms and then dismisses the
     * fragment. The toolbar is hidden or shown only when navigating from the control center.
     */
    fun slideTransition(cardView: CardView, isExpanded: Boolean){
        if(isExpanded){
            mListener?.hideStatusBar()
            cardView.useCompatPadding = false
            // Precondition: the card's layout params are MarginLayoutParams. The hard cast throws
            // otherwise.
            val params = cardView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0) // Adjust the margin as needed
            cardView.layoutParams = params
            cardView.requestLayout()
            cardView.radius = 0f
            cardView.elevation = 0f

            if(App.activity != null && !App.activity!!.isFinishing && !App.activity!!.isDestroyed
                && AppSingleton.getInstance().shouldNavigateFromControlCenter()){
                (App.activity as? MainActivity)?.hideToolbar()
            }

        }else{
            if(App.activity != null && !App.activity!!.isFinishing && !App.activity!!.isDestroyed){
                (App.activity as? MainActivity)?.showStatusBar()
                if(AppSingleton.getInstance().shouldNavigateFromControlCenter())
                    (App.activity as? MainActivity)?.showToolbar()
            }
        }
        val animationWidth = Utility.instance.getScreenWidth(App.getAppContext()).toFloat()

        // Animate translationX to slide the card horizontally
        val animator = ObjectAnimator.ofFloat(cardView, "translationX",
            if (isExpanded) animationWidth else 0f,
            if (isExpanded) 0f else animationWidth).apply {
            duration = if(isExpanded) 300L else 400L
        }
        animator.start()
        // Animator also calls onAnimationEnd after a cancel, so a cancelled collapse still
        // dismisses the fragment.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Animation started
            }

            override fun onAnimationEnd(animation: Animator) {
                // Animation ended
                if(!isExpanded){
                    dismissFragment()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Animation canceled
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Animation repeated
            }
        })
        // Unlike startExpandCollapse, the bottom navigation is updated only when navigating from
        // the control center.
        if(AppSingleton.getInstance().shouldNavigateFromControlCenter()){
            (App.activity as? MainActivity)?.updateBottomNavigationLayout(true,isExpanded)
        }
    }

    /**
     * Dismisses by calling the activity's onBackPressed, so the result depends on the host's back
     * handling. It is skipped once the fragment is no longer added, or when the activity is
     * missing, finishing or destroyed.
     */
    fun dismissFragment() {
        if(isAdded){
            if(App.activity != null && !App.activity!!.isFinishing && !App.activity!!.isDestroyed)
                App.activity!!.onBackPressed()
        }
    }

    companion object
}
