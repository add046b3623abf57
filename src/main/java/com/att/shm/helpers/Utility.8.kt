package com.att.shm.helpers

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.viewpager2.widget.ViewPager2
import com.att.newco.core.pojo.AppRefreshNotificationListPojo
import com.att.shm.R
import com.att.shm.adapters.RgSelfInstallAdapter
import com.att.shm.fragments.rgselfinstall.RGSelfInstallBaseFragment
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import org.apache.commons.lang.StringUtils

class Utility {
	fun getDrawableByName(con: Context, aString: String?, resourceType: String?): Drawable? {
		if (aString == null) return null
		val packageName = con.packageName
		val resources = con.resources
		val name = aString!!
		var start = 0
		var end = name!!.length - 1
		var startFound = false

		// Trims characters with code 32 or less from both ends, as String.trim does. For example,
		// "  Smart Phone " becomes "Smart Phone", then "Smart_Phone" below.
		while (start <= end) {
			val c = name?.get(if (startFound) end else start)?.code
			val whitespaceOrAlphabet = c!! <= 32
			if (!startFound) {
				if (!whitespaceOrAlphabet) startFound = true else start++
			} else {
				if (!whitespaceOrAlphabet) {
					break
				}
				end--
			}
		}
		val subName = name?.subSequence(start, end + 1).toString()
		val resourceName = subName.replace(
			" ",
			"_"
		)
		val resId =
			resources.getIdentifier(resourceName, resourceType, packageName)
		// getIdentifier returns 0 when no resource of that name and type exists in this package.
		return if (resId == 0) {
			null
		} else {
			getDrawableWrapper(con, resId)
		}
	}

	fun getDeviceTypeForAuditTags(typeString: String): String? {
		var type: String? = null
		// Matching is exact and case-sensitive; any other value maps to "other".
		type =
			when (typeString) {
				"DESKTOP" -> "computer"
				"MOBILE" -> "phone"
				"TABLET" -> "tablet"
				"GAME CONSOLE" -> "game"
				"WI-FI EXTENDER" -> "extender"
				"ENTERTAINMENT" -> "entertainment"
				"SMART DEVICE" -> "smartHomeDevice"
				"TV" -> "tv"
				"WEARABLE" -> "watch"
				"PRINTER" -> "printer"
				"CAMERA" -> "camera"
				else -> "other"
			}
		return type
	}

	/**
	 * @return Extender old can installed or not.
	 */
	fun checkExtenderOldDeviceAvailability(): Boolean {
		var isExtender4920 = false
		var isExtender4921 = false
		var isExtender4971 = false
		val devicePojo = AppSingleton.getInstance().appRefreshDevicesInfo
		if (devicePojo != null) {
			val device = devicePojo.devices
			if (device != null) {
				for (j in device.indices) {
					if (device[j] != null) {
						val dev = device[j]
						// A device counts if it is an RG, or if it is an AirTies extender that is
						// online or not hidden; && binds tighter than ||.
						if (dev!!.model != null && (dev!!.isRG || dev!!.isAirTiesExtender && (dev!!.isOnline || !dev!!.isHide))) {
							if (dev!!.model.equals(
									"4971",
									ignoreCase = true
								)
							) {
								isExtender4971 = true
							} else if (dev!!.model.equals(
									"4920",
									ignoreCase = true
								) || dev!!.model.equals(
									"4921",
									ignoreCase = true
								)
							) {
								isExtender4920 = true
								isExtender4921 = true
							}
							// Returns true only once both a 4971 and a 4920 or 4921 have been
							// seen, possibly on different devices. The flags carry over between
							// iterations.
							if(isExtender4971 && (isExtender4920 || isExtender4921)){
								return true
							}
						}
					}
				}
			}
		}
		return false
	}

	/**
	 * Return the cart Id For AudTags
	 */
	fun getCartIDForAuditTags(flowType: String): String? {
		var cartID: String? = null
		// Matching is exact and case-sensitive. Any other flow type, including box numbers not
		// listed, maps to "320_NEW_BOX_INSTALL".
		if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1")) {
			cartID = "320_1_ETHERNET_INSTALL"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
			cartID = "320_2_ETHERNET_INSTALL"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4")) {
			cartID = "320_4_ETHERNET_INSTALL"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5")) {
			cartID = "320_5_ETHERNET_SWAP"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6")) {
			cartID = "320_6_ETHERNET_SWAP"
		} else if (flowType.equals("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
			cartID = "320_8_ETHERNET_SWAP"
		} else {
			cartID = "320_NEW_BOX_INSTALL"
		}
		return cartID
	}

	/**
	 * @return isNewBox
	 */
	val isNewBox: Boolean
		get() {
			if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.flowType != null) {
				val flowType = AppSingleton.getInstance().shipmentDeliveryInfo.flowType
				return flowType.contains("NEW_BOX")
			} else return false
		}

	/**
	 * @return RG model for Audit tags
	 */
	fun getMappingRGModelForAuditTags(model: String): String? {
		var rgModel: String? = ""
		// The first matching substring wins, and unknown models give an empty string. BGW320 maps
		// through the shipment flow type.
		rgModel = if (model.contains("BGW210")) {
			if (isNewBox) {
				"210_NEW_BOX_INSTALL"
			} else "210_INSTALL"

		} else if (model.contains("5268AC")) {
			"5268AC_INSTALL"
		} else if (model.contains("BGW320")) {
			getCartIDForAuditTags(flowType)
		} else if (model.contains("CGW450")) {
			"CGW450_WBB_INSTALL"
		} else if (model.contains("BGW530")) {
			"530_INSTALL"
		} else if (model.contains("BGW830")) {
			"830_INSTALL"
		} else {
			""
		}
		return rgModel
	}

	/**
	 * @return FlowType of the shipment delivery info, or an empty string
	 */
	val flowType: String
		get() {
			if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.flowType != null) {
				return AppSingleton.getInstance().shipmentDeliveryInfo.flowType
			} else return ""
		}

	/**
	 * @return RG model of the shipment record, or an empty string
	 */
	val rgModelFromCSIShipmentRecord: String
		get() {
			if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.rgModel != null) {
				return AppSingleton.getInstance().shipmentDeliveryInfo.rgModel
			} else return ""
		}

	/**
	 * This api will return true for swap.
	 */
	val isThisRGSwap: Boolean
		get() = if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.isSwapOrder) {
			AppSingleton.getInstance().shipmentDeliveryInfo.isSwapOrder
		} else false

	fun isSecurityMsg(notificationListItem: AppRefreshNotificationListPojo): Boolean {
		return if (notificationListItem.isSecurityMsg) {
			// Security messages count, except those whose id contains "boxse.services.up" or
			// "boxse.services.down", compared in lower case.
			!((notificationListItem.id != null
					&& notificationListItem.id.lowercase(Locale.getDefault())
				.contains("boxse.services.up"))
					|| notificationListItem.id != null && notificationListItem.id.lowercase(
					Locale.getDefault()
				).contains(
					"boxse.services.down"
				))
		} else false
	}

	/**
	 * Returns true if Iot security is installed
	 */
	fun isIotSecurityInstalled(): Boolean {
		return (AppSingleton.getInstance().lastAppRefreshStatusCall != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus.isInstalled)
	}

	fun setAccess(view: View, accessible: Boolean) {
		// This replaces any delegate already set on the view. When accessible is true, the node
		// info keeps its default actions.
		ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				// Hide the click action from accessibility services when not accessible
				if (!accessible) {
					info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
					info.isClickable = false
				}
			}
		})
	}

	/**
	 * Returns true if Iot security is enabled
	 */
	fun isIotSecurityEnabled(): Boolean {
		return (AppSingleton.getInstance().lastAppRefreshStatusCall != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus != null
				&& AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus.isEnabled)
	}

	/**
	 * If bdServiceStatus is up then return true
	 */
	fun isIotSecurityStatusUp(): Boolean {
		return if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus != null) {
			AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus.bdServiceStatus == "up"
		} else false
	}

	fun isKeyboardOpen(context: Context): Boolean {
		val imm by lazy {
			context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		}
		// Hidden API, reached through reflection
		val methodname = "getInputMethodWindowVisibleHeight"
		// getInputMethodWindowVisibleHeight is looked up by name; a height above 0 means the soft
		// keyboard is showing.
		val method = InputMethodManager::class.java.getMethod(methodname)
		return (method.invoke(imm) as Int) > 0
	}

	@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
	fun getKeyboardOpen(context: Context): Int {
		val imm by lazy {
			context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		}
		val methodname = "getInputMethodWindowVisibleHeight"
		val method = InputMethodManager::class.java.getMethod(methodname)
		return method.invoke(imm) as Int
	}

	fun usePixelCopy(videoView: SurfaceView, callback: (Bitmap?) -> Unit) {
		// The bitmap is sized to the view's current width and height.
		val bitmap: Bitmap = Bitmap.createBitmap(
			videoView.width,
			videoView.height,
			Bitmap.Config.ARGB_8888
		)
		try {
			val handlerThread = HandlerThread("PixelCopier")
			handlerThread.start()
			// The listener runs on the PixelCopier thread, so the callback does too. The callback
			// gets the bitmap only on SUCCESS, and null only when the request throws. The thread
			// is quit after every copy.
			PixelCopy.request(videoView, bitmap, PixelCopy.OnPixelCopyFinishedListener { copyResult: Int ->
				if (copyResult == PixelCopy.SUCCESS) {
					callback(bitmap)
				}
				handlerThread.quitSafely()
			}, Handler(handlerThread.looper))
		} catch (e: IllegalArgumentException) {
			callback(null)
			// PixelCopy may throw IllegalArgumentException, make sure to handle it
			e.printStackTrace()
		}
	}

	/**
	 * Fake drag from current page to target page for [ViewPager2].
	 *
	 * @param item target page index to set
	 * @param duration animation duration in milliseconds
	 * @param interp animation interpolator
	 * @param pagePxWidth the number of pixels one step will take
	 */
	fun setCurrentItem(
		pager: ViewPager2,
		item: Int,
		duration: Long,
		interp: Interpolator,
		pagePxWidth: Int
	) {
		val steps: Int = item - pager.currentItem
		// if adapter is an instance of RgSelfInstallAdapter, then it will have an object of type RGSelfInstallBaseFragment
		// so check if it is a video then play it.
		if (pager.adapter is RgSelfInstallAdapter) {
			// The target page's fragment is built up front so that a video page can start its
			// player before the drag reaches it.
			val adapter: RgSelfInstallAdapter? = pager.adapter as RgSelfInstallAdapter?
			val fragment1: RGSelfInstallBaseFragment? =
				adapter!!.createFragment(item) as RGSelfInstallBaseFragment
			if (fragment1!!.isVideo) fragment1.showPlayer()
		}
		// Distance in pixels from the current page to the target, negative when moving backwards;
		// a pagePxWidth of zero or less falls back to the pager's measured width. For example,
		// from page 1 to page 3 at 1080 px per page the animator runs from 0 to 2160.
		val steps_x_width: Int = steps * if (pagePxWidth <= 0) pager.measuredWidth else pagePxWidth
		val animator: ValueAnimator = ValueAnimator.ofInt(0, steps_x_width)
		var previousValue = 0 // Previous value, used to calculate diff for each frame
		animator.addUpdateListener(object : AnimatorUpdateListener {
			override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
				val currentValue: Int = valueAnimator.animatedValue as Int
				// Only the change since the last frame is dragged, because fakeDragBy is relative.
				// The sign is flipped because dragging content left moves the pager forward.
				val currentPxToDrag: Float = (currentValue - previousValue).toFloat()
				pager.fakeDragBy(-currentPxToDrag)
				previousValue = valueAnimator.animatedValue as Int
			}
		})
		animator.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {
				pager.beginFakeDrag()
			}

			// The animator also calls onAnimationEnd after a cancel, so the fake drag is ended in
			// both cases.
			override fun onAnimationEnd(animation: Animator) {
				pager.endFakeDrag()
			}

			override fun onAnimationCancel(animation: Animator) {}

			override fun onAnimationRepeat(animation: Animator) {}
		})

		animator.interpolator = interp
		animator.duration = duration
		animator.start()
	}

	fun getForYouCardTagId(cardId: String): String? {
		var tagId: String? = ""
		if (AppSingleton.getInstance().forYouCardsAPIPojo != null) {
			for (card in AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList) {
				// Returns the tagId of the first card whose id matches ignoring case and that has
				// a tagId; otherwise returns an empty string.
				if (card != null && card.cardId.equals(cardId, ignoreCase = true) && card.tagId != null) {
					tagId = card.tagId
					break
				}
			}
		}
		return tagId
	}

	/**
	 * Open phone dial pad with technical support number
	 *
	 */
	fun callTechnicalSupport(context: Context?) {
		if (context != null) {
			val callIntent = Intent(Intent.ACTION_DIAL)
			var tsNo: String? = ""
			// The smbPhone or phone entry is used, falling back to the bundled string when it is
			// empty. If the config is absent, tsNo stays empty and the dial pad opens with no
			// number.
			if (AppSingleton.getInstance().domainConfigPojo != null && AppSingleton.getInstance().domainConfigPojo.extenderTroubeshooting != null) {
				if(BackendDataUtility.isSMBUser()){
					tsNo = AppSingleton.getInstance().domainConfigPojo.extenderTroubeshooting.get("smbPhone") as String?
					if(StringUtils.isEmpty(tsNo)){
						tsNo = context.getString(R.string.technical_support_contact_number_smb)
					}
				}else{
					tsNo = AppSingleton.getInstance().domainConfigPojo.extenderTroubeshooting.get("phone") as String?
					if(StringUtils.isEmpty(tsNo)){
						tsNo = context.getString(R.string.technical_support_contact_number)
					}
				}
			}
			// Dashes are removed, so "1-23-45" is dialled as "12345".
			callIntent.data = Uri.parse("tel:" + tsNo!!.replace("-", ""))
			// Required because the context may not be an Activity.
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(callIntent)
		}
	}

	fun callExtenderOrderSupport(context: Context) {
		val callIntent = Intent(Intent.ACTION_DIAL)
		var tsNo: String? = ""
		if (AppSingleton.getInstance().domainConfigPojo != null && AppSingleton.getInstance().domainConfigPojo.extenderOrderingPhoneNo != null) {
			tsNo = AppSingleton.getInstance().domainConfigPojo.extenderOrderingPhoneNo
		}
		callIntent.data = Uri.parse("tel:" + tsNo!!.replace("-", ""))
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(callIntent)
	}
}
