package com.branerio.feature.billing.store;

import java.util.List;

/**
 * Every method follows one order: pass a command to a.a, call the same method on each view in b,
 * then pass the same command to a.b. When b is null or empty, a.b is never reached.
 */
public class StoreViewState extends com.arellomobile.mvp.a.a_2<StoreView> implements StoreView {

    public class SetDataCommand extends com.arellomobile.mvp.a.b_2<StoreView> {
        public final List<? extends Object> data;

        SetDataCommand(List<? extends Object> data) {
            super("setData", com.arellomobile.mvp.a.a.a_2.class);
            // The list is kept by reference, not copied, so changes made to it after setData are
            // visible through this command.
            this.data = data;
        }

        @Override
        public void a(StoreView view) {
            view.setData(data);
        }
    }

    @Override
    public void setData(List<? extends Object> data) {
        SetDataCommand command = new SetDataCommand(data);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (StoreView v : b) {
            v.setData(data);
        }

        a.b(command);
    }

    public class PageToCommand extends com.arellomobile.mvp.a.b_2<StoreView> {
        public final Object page;

        /**
         * page is untyped, so each view must accept whatever object the caller passed.
         */
        PageToCommand(Object page) {
            super("pageTo", com.arellomobile.mvp.a.a.a_2.class);
            this.page = page;
        }

        @Override
        public void a(StoreView view) {
            view.pageTo(page);
        }
    }

    @Override
    public void pageTo(Object page) {
        PageToCommand command = new PageToCommand(page);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (StoreView v : b) {
            v.pageTo(page);
        }

        a.b(command);
    }

    public class SetUpdatingCommand extends com.arellomobile.mvp.a.b_2<StoreView> {
        public final boolean updating;

        SetUpdatingCommand(boolean updating) {
            super("setUpdating", com.arellomobile.mvp.a.a.a_2.class);
            // Each call builds a new command holding only that call's boolean.
            this.updating = updating;
        }

        @Override
        public void a(StoreView view) {
            view.setUpdating(updating);
        }
    }

    @Override
    public void setUpdating(boolean updating) {
        SetUpdatingCommand command = new SetUpdatingCommand(updating);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (StoreView v : b) {
            v.setUpdating(updating);
        }

        a.b(command);
    }

    public class NotifyInternetNotAvailableCommand extends com.arellomobile.mvp.a.b_2<StoreView> {
        NotifyInternetNotAvailableCommand() {
            // The tag reads "NoAvailable", matching the view method, while the class name says
            // NotAvailable. Keep the tag as it is.
            super("notifyUserInternetNoAvailable", com.arellomobile.mvp.a.a.a_2.class);
        }

        @Override
        public void a(StoreView view) {
            view.notifyUserInternetNoAvailable();
        }
    }

    @Override
    public void notifyUserInternetNoAvailable() {
        NotifyInternetNotAvailableCommand command = new NotifyInternetNotAvailableCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (StoreView v : b) {
            v.notifyUserInternetNoAvailable();
        }

        a.b(command);
    }
}
