package ui.home

import androidx.activity.result.ActivityResultCallback

/**
 * A granted storage permission goes on with the parse of the link in the field.
 */
class PermissionResultCallback(val host: HomeFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            host.parse(host.binding.etLink.text.toString())
        }
    }
}
