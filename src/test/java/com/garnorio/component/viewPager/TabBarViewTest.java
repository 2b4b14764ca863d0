/*
 * Robolectric tests of TabBarView. setData builds one TextView child per label and hides the bar
 * when given null. A click selects that tab, restyles it and calls the listener with its label and
 * index, while selectTab(index) changes only the selection.
 */
package com.garnorio.component.viewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabBarViewTest {

	private String label;
	/**
	 * -1 marks "listener never called", which lets the second test show that selectTab does not
	 * notify.
	 */
	private int index = -1;

	private static TextView tab(TabBarView bar, int i) {
		return (TextView) bar.getChildAt(i);
	}

	@Test
	public void clickSelectsTheTabAndTellsTheListener() {
		Activity activity = TestSupport.startGame();
		// Built with a null AttributeSet, so the bar uses only its default styling.
		TabBarView bar = new TabBarView(activity, null);
		activity.setContentView(bar);
		bar.setCallBack((l, i) -> {
			label = l;
			index = i;
		});
		bar.setData(new CharSequence[] { "充值", "代金券", "帮助" });
		assertEquals(3, bar.getChildCount());
		assertEquals(View.VISIBLE, bar.getVisibility());

		tab(bar, 1).performClick();
		assertEquals("代金券", label);
		assertEquals(1, index);
		assertTrue(tab(bar, 1).isSelected());
		assertFalse(tab(bar, 0).isSelected());
		// tab_bar_color and tab_bar_bg follow the selection
		assertEquals(0xffe60012, tab(bar, 1).getCurrentTextColor());
		assertEquals(0xff333333, tab(bar, 0).getCurrentTextColor());
		// Each background is a state list, so getCurrent() gives the drawable for the tab's
		// present state. The selected and unselected tabs must differ.
		assertTrue(((ColorDrawable) tab(bar, 1).getBackground().getCurrent()).getColor()
				!= ((ColorDrawable) tab(bar, 0).getBackground().getCurrent()).getColor());
	}

	@Test
	public void selectTabByIndexNewDataReplacesAndNullHides() {
		TabBarView bar = new TabBarView(TestSupport.startGame(), null);
		bar.setCallBack((l, i) -> index = i);
		bar.setData(new CharSequence[] { "a", "b", "c" });
		bar.selectTab(2);
		assertTrue(tab(bar, 2).isSelected());
		assertEquals(-1, index);
		// An index past the last tab is ignored and the earlier selection stays.
		bar.selectTab(5);
		assertTrue(tab(bar, 2).isSelected());

		bar.setData(new CharSequence[] { "x", "y" });
		assertEquals(2, bar.getChildCount());
		assertEquals("y", tab(bar, 1).getText().toString());
		// null both removes every tab and sets the bar to GONE.
		bar.setData(null);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(0, bar.getChildCount());
	}
}
