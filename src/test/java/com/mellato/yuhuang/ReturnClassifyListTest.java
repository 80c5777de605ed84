/*
 * Checks that tapping the size row on the return-reason list finishes that screen with RESULT_OK
 * and the chosen reason as the "reason" extra.
 */
package com.mellato.yuhuang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mellato.yuhuang.mvp.mine.activity.ReturnClassifyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnClassifyListTest {

    @Test
    public void aTappedRowComesBackAsTheResult() {
        ReturnClassifyListActivity activity = Robolectric.buildActivity(ReturnClassifyListActivity.class).setup().get();
        activity.findViewById(R.id.ll_size).performClick();

        TestSupport.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("尺寸不符", shadowOf(activity).getResultIntent().getStringExtra("reason"));
    }
}
