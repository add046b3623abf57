package com.att.shm.fragments.rgselfinstall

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
import androidx.core.content.res.ResourcesCompat

import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.customanimations.ExpandCollapseAnimation
import com.att.shm.fragments.BaseFragment
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.ISwitchAccount
import com.att.shm.interfaces.OnFragmentInteractionListener

import org.apache.commons.lang.StringUtils

/**
 * This fragment is used for Expanding and Collapses card animation and contains the common logic for getting details
 */
open class ExpandCollapseCardFragment : BaseFragment() {
    var isAnimationStarted: Boolean = false
    companion object {

    }

    var mListener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both OnFragmentInteractionListener and ISwitchAccount, or
        // attaching fails.
        if (context is OnFragmentInteractionListener && context is ISwitchAccount) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so the status bar calls made through ?. do nothing afterwards.
        mListener = null
    }

    /**
     * Animates the state of the cardView based on the given parameters.
     *
     * @param isExpanded       true if the cardView is expanding, false if it is collapsing
     * @param topButtonView   the top button view for which the alpha should be updated
     * @param bottomView the bottomView to be faded in or out
     * @param additionalInfoView the additional info view to be faded in or out
     * @param cardView     the cardView to expand or collapse
     * @param containerView     the container view whose height is updated
     * @param imageVw     the image to change the maxHeight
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

        // Expanding again after an animation has already run skips all animation: views are set
        // straight to full alpha and the card to its flat, edge-to-edge expanded state.
        if (isAnimationStarted && isExpanded) {
            additionalInfoView?.alpha = 1F
            topButtonView?.alpha = 1F
            bottomView?.alpha = 1F
            mListener?.hideStatusBar()
            cardView?.setUseCompatPadding(false)
            val params = cardView?.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            cardView?.layoutParams = params
            cardView?.radius = 0F
            cardView?.elevation = 0F

        } else {
            // Expanding fades views from 0 to 1, and collapsing fades them from 1 to 0.
            val startAlpha = if (isExpanded) 0F else 1F
            val endAlpha = if (isExpanded) 1F else 0F

            additionalInfoView?.alpha = startAlpha
            topButtonView?.alpha = startAlpha
            bottomView?.alpha = startAlpha
            if (isExpanded) {
                mListener?.hideStatusBar()
                cardView?.setUseCompatPadding(false)

            } else {
                mListener?.showStatusBar()
                cardView?.setUseCompatPadding(true)
                val percent = 0.2
                val  heightPixels = App.getAppContext().resources.displayMetrics.heightPixels
                // Worked example with a 2000 px screen and density 2: 20% is 400 px, 54 dp is 108
                // px and 100 dp is 200 px, so expandableHeight = 2000 - 708 = 1292 px. This value
                // sets both the image max height and the container height.
                val imgViewMaxHeight = (heightPixels * percent).toInt()
                val expandableHeight: Int = App.getAppContext().resources.displayMetrics.heightPixels - (imgViewMaxHeight+
                 Utility.instance.getPixelFromDp(App.getAppContext(),54) +  Utility.instance.getPixelFromDp(App.getAppContext(),100))
                imageVw?.maxHeight =expandableHeight
                containerView?.layoutParams?.height = expandableHeight
                containerView?.requestLayout()
                // The call-to-action text is added only on collapse.
                updateExpandableCTATextView(expandedCTAText,cardView)
            }
            cardView?.let { startExpandCollapse(it, isExpanded) }
            startFading(additionalInfoView, startAlpha, endAlpha)
            startFading(topButtonView, startAlpha, endAlpha)
            startFading(bottomView, startAlpha, endAlpha)
            loadButtonAnimation(bottomView)
            // Set only after an animated run, and nothing in this class clears it. Every later
            // expand call therefore takes the non-animated branch.
            isAnimationStarted = true
        }
    }

    private fun getPixelValue(value: Int): Int {
        return Utility.instance.getPixelFromDp(App.activity, value)
    }

    private fun updateExpandableCTATextView(expandedCTAText: String?, cardView: CardView?) {
        // Null or empty text adds nothing. Each call with text adds another TextView that fills
        // the card.
        if(StringUtils.isNotEmpty(expandedCTAText)) {
            // Create a new TextView
            val resizableTextView = TextView(App.activity)
            with(resizableTextView) {
                letterSpacing = 0.01F
                textSize = 14F
                // Adds 6sp, converted to pixels, as extra line spacing, with a multiplier of 1.
                setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 6F,
                        this@ExpandCollapseCardFragment.resources.displayMetrics
                    ), 1F
                )

                setTextColor(App.activity.getColor(R.color.colorBlue))
                typeface = ResourcesCompat.getFont(App.activity, R.font.attalecksans_md)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                text = expandedCTAText
                gravity = Gravity.BOTTOM
                setPaddingRelative(
                    getPixelValue(16),
                    getPixelValue(24),
                    getPixelValue(16),
                    getPixelValue(30),
                )
            }

            cardView?.addView(
                resizableTextView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * Animates the state of the cardView based on the given parameters.
     *
     * @param isExpanded       true if the cardView is expanding, false if it is collapsing
     * @param topButtonView   the top button view for which the alpha and visibility should be updated
     * @param bottomView the bottomView to be faded in or out
     * @param cardContainerView     the top header view to fade in and out
     * @param expandableView     the top header view to be faded in or out
     * @param cardView     the cardView to expand or collapse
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
        if (isAnimationStarted && isExpanded) {
            cardContainerView?.alpha = 1F
            topButtonView?.alpha = 1F
            bottomView?.alpha = 1F
            expandableView?.alpha = 1F
            mListener?.hideStatusBar()
            cardView?.setUseCompatPadding(false)
            cardContainerView?.visibility = View.GONE
            val params = cardView?.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            cardView?.layoutParams = params
            cardView?.radius = 0F
            cardView?.elevation = 0F
        } else {
            val startAlpha = if (isExpanded) 0F else 1F
            val endAlpha = if (isExpanded) 1F else 0F

            // The header runs opposite to the other views: on expand it fades from 1 to 0 while
            // the content fades in, and on collapse it fades from 0 to 1.
            cardContainerView?.alpha = endAlpha
            topButtonView?.alpha = startAlpha
            bottomView?.alpha = startAlpha
            expandableView?.alpha = startAlpha
            cardContainerView?.visibility = View.VISIBLE
            if (isExpanded) {
                mListener?.hideStatusBar()
                cardView?.setUseCompatPadding(false)
            } else {
                mListener?.showStatusBar()
                cardView?.setUseCompatPadding(true)
                updateExpandableCTATextView(expandedCTAText,cardView)
                // When collapsing, the content fades out at once instead of waiting for the header
                // animator.
                startFading(expandableView, startAlpha, endAlpha)
                val percent = 0.2
                val heightPixels = App.getAppContext().resources.displayMetrics.heightPixels
                val imgViewMaxHeight = (heightPixels * percent).toInt()
                val expandableHeight: Int = App.getAppContext().resources.displayMetrics.heightPixels - (imgViewMaxHeight+
                        Utility.instance.getPixelFromDp(App.getAppContext(),54) +  Utility.instance.getPixelFromDp(App.getAppContext(),100))
                imageVw?.maxHeight = expandableHeight
                cardContainerView?.layoutParams?.height  = expandableHeight
                cardContainerView?.requestLayout()
            }
            val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(
                cardContainerView,
                "alpha",
                endAlpha,
                startAlpha
            )
            fadeOut.duration = 200L
            fadeOut.start()
            fadeOut.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isExpanded){
                        cardContainerView?.visibility= View.GONE
                        // When expanding, the content fade-in is held back until the 200 ms header
                        // fade-out ends, so the two don't overlap.
                        startFading(expandableView, startAlpha, endAlpha)

                    } else {
                        expandableView?.visibility= View.GONE
                    }
                }
            })
            cardView?.let { startExpandCollapse(it, isExpanded) }
            startFading(topButtonView, startAlpha, endAlpha)
            startFading(bottomView, startAlpha, endAlpha)
            loadButtonAnimation(bottomView)
            isAnimationStarted = true
        }
    }

    /**
     * Animates the state of the view based on the given parameters.
     * @param view the view to be faded in or out
     */
    fun loadButtonAnimation(view: View?) {
        val animator = ValueAnimator.ofFloat(300f, 0f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500L
        animator.startDelay = 300L
        // Offsets the view by 300 px at once so it stays down during the 300 ms start delay, then
        // slides up over 500 ms. The end listener pins it to exactly 0.
        view?.translationY = 300f
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            view?.translationY = value
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view?.translationY = 0f
            }
        })
        animator.start()
    }

    /**
     * Animates the state of the view based on the given parameters.
     * @param view the view to be faded in or out
     * @param startAlpha the alpha to start from
     * @param endAlpha the endAlpha to be faded
     */

    fun startFading(view: View?, startAlpha: Float, endAlpha: Float) {
        val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
        fadeOut.duration = 200L
        fadeOut.start()
    }

    /**
     * Updates the visibility of the given view based on the given parameter.
     *
     * @param view      the view for which the visibility should be updated
     * @param isVisible true if the view should be visible, false if it should be hidden
     */

    fun updateVisibility(view: View?, isVisible: Boolean) {
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Updates the alpha of the given view based on the given parameter.
     *
     * @param view      the view for which the alpha should be updated
     * @param isVisible true if the view should be visible, false if it should be hidden
     */

    fun updateAlpha(view: View?, isVisible: Boolean) {
        view?.alpha = if (isVisible) 1F else 0F
    }

    /**
     * Prepares and applies the expand/collapse animation to the given cardView.
     *
     * @param cardView        the cardView to expand or collapse
     * @param isExpanded      true if the cardView is expanding, false if it is collapsing
     */

    private fun startExpandCollapse(
        cardView: CardView,
        isExpanded: Boolean,
    ) {
        val expandCollapseAnimation = ExpandCollapseAnimation(cardView, isExpanded)
        // Waits 100 ms before the card's size starts to change.
        expandCollapseAnimation.startOffset = 100L
        // Expand duration scales with screen height against a 2392 px reference at 400 ms. For
        // example, 1196 px gives 200 ms and 2392 px gives 400 ms. Collapse always takes 200 ms.
        val anim = Resources.getSystem().displayMetrics.heightPixels / 2392f * 400
        expandCollapseAnimation.duration = if (isExpanded) anim.toLong() else 200L
        expandCollapseAnimation.setInterpolator(App.getAppContext(), R.anim.efficient_out_app_interpolator)
        cardView.startAnimation(expandCollapseAnimation)
        expandCollapseAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Dismissal is posted as a separate main-looper message so the back press runs
                // after this animation callback returns. It runs only after a collapse.
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable {
                    if (!isExpanded) {
                        dismissFragment()
                    }
                }
                handler.postDelayed(runnable, 0L)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Updates the bottom navigation when the animation starts, not when it ends, passing
        // whether the card is expanding.
        if (App.activity != null && App.activity is MainActivity) {
            if (isExpanded) {
                (App.activity as MainActivity).updateBottomNavigationLayout(true, true)
            } else {
                (App.activity as MainActivity).updateBottomNavigationLayout(true, false)
            }
        }
    }

    /**
     * Method to dismiss the fragment
     */

    fun dismissFragment() {
        // Collapse ends by triggering the activity's back handling.
        App.activity.onBackPressed()
    }


    /**
     *Fragment is becoming visible.
     */
    override fun onBackStackResume() {

    }
}
