/*
 * Puts the open-switch icon on an image view for the invalid-reservation switch, recoloured by
 * IconUtils with a colour resource.
 */
package galvenix.ui.reservation

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.widget.ImageView

import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.utils.IconUtils

object ReservationAction {
    //设置无效预约开启
    fun setInvalSwitch(context: Context, mViewBind: ImageView?, resources: Resources) {
            // The safe call guards the whole expression, so a null view also skips decoding the
            // bitmap.
            mViewBind?.setImageBitmap(
                IconUtils.changeBitmap(
                    context, BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.switch_open
                    ), R.color.colorIconBg2
                )
            )
    }
}
