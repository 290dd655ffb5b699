/*
 * Supplies a new ChangeLogChecker as the changelog trigger on each call.
 */
package com.branerio.di;

import com.branerio.feature.changelog.trigger.ChangeLogChecker;
import com.branerio.feature.changelog.trigger.ChangeLogTrigger;

public class ChangelogTriggerModule {
    public ChangeLogTrigger provideChangelogTrigger() {
        return new ChangeLogChecker();
    }
}
