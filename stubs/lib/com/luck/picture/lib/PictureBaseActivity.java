// Stand-in for PictureSelector 2.x's base screen (com.luck.picture.lib.PictureBaseActivity).
package com.luck.picture.lib;

import android.support.v4.app.FragmentActivity;

public class PictureBaseActivity extends FragmentActivity {
}
