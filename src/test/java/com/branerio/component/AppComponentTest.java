package com.branerio.component;

import static org.junit.Assert.assertSame;

import com.dalbefen.SilkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void costParserIsOneSingletonUnderTheAppAndComponentNames() {
        assertSame(SilkApplication.getAppComponent().getCostParser(), SilkApplication.getInstance().getCostParser());
        assertSame(SilkApplication.getMainComponent().getCostParser(), SilkApplication.component().getCostParser());
    }
}
