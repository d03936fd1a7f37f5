package dralalio.launcher.ui

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ActionLambda's notification option: the permission first, then the option applies. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()

    private fun pick(i: Int) {
        screen.buttons[i].performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun asksForThePermissionBeforeApplyingAnOption() {
        // Without the permission, the tap only asks for it and leaves the option unset.
        pick(1)
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        assertNull(screen.controller.option)
        shadowOf(screen.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The same tap after the grant applies the option. Button 1 stands for "important".
        pick(1)
        assertEquals("important", screen.controller.option!!.key)
    }
}
