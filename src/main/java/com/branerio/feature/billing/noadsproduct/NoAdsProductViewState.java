package com.branerio.feature.billing.noadsproduct;

import java.util.Iterator;

/**
 * Every view method here follows one order: wrap the arguments in a command, pass it to a.a, call
 * the same method on each view in b, then pass that same command to a.b. When b is null or empty
 * the method returns early, so a.b only receives a command after at least one view has been
 * called.
 */
public class NoAdsProductViewState extends com.arellomobile.mvp.a.a_2<NoAdsProductView> implements NoAdsProductView {

    public class SetProductCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        public final NoAdsProduct product;

        SetProductCommand(NoAdsProduct product) {
            super("setProduct", com.arellomobile.mvp.a.a.a_2.class);
            this.product = product;
        }

        /**
         * The product is captured when the command is built, so a later setProduct call with
         * another product does not change this command.
         */
        @Override
        public void a(NoAdsProductView view) {
            view.setProduct(product);
        }
    }

    // Untyped entry point of the view interface; forwards to the typed overload.
    @Override
    public void billingPay(Object productObject) {
        billingPay((NoAdsProduct) productObject);
    }

    /**
     * A null product is passed on unchanged; nothing here checks it.
     */
    public void setProduct(NoAdsProduct product) {
        SetProductCommand command = new SetProductCommand(product);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        // This explicit iterator behaves the same as the for-each loops below; views are called in
        // b's iteration order.
        Iterator<NoAdsProductView> iterator = b.iterator();

        while (iterator.hasNext()) {
            NoAdsProductView v = iterator.next();
            v.setProduct(product);
        }

        a.b(command);
    }

    public class BillingPayCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        public final NoAdsProduct product;

        BillingPayCommand(NoAdsProduct product) {
            // Unlike the other commands in this class, this one passes com.arellomobile.mvp.a.a.d
            // instead of a_2 as its second argument.
            super("billingPay", com.arellomobile.mvp.a.a.d.class);
            this.product = product;
        }

        @Override
        public void a(NoAdsProductView view) {
            view.billingPay(product);
        }
    }

    // Untyped entry point of the view interface; forwards to the typed overload.
    @Override
    public void setProduct(Object productObject) {
        // Any argument that is not a NoAdsProduct throws ClassCastException here, before a command
        // is created.
        setProduct((NoAdsProduct) productObject);
    }

    public void billingPay(NoAdsProduct product) {
        BillingPayCommand command = new BillingPayCommand(product);
        a.a(command);

        if(b == null || b.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : b) {
            v.billingPay(product);
        }

        a.b(command);
    }

    public class SetBuyBtnStateCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        public final boolean enabled;
        public final String text;

        /**
         * The constructor takes text before enabled; showCost takes them in the same order.
         */
        SetBuyBtnStateCommand(String text, boolean enabled) {
            // Tag strings do not always match the view method they call, for example
            // "setBuyBtnState" for showCost and "finish" for closeScreen. Keep each string as it
            // is.
            super("setBuyBtnState", com.arellomobile.mvp.a.a.a_2.class);
            this.text = text;
            this.enabled = enabled;
        }

        @Override
        public void a(NoAdsProductView view) {
            view.showCost(text, enabled);
        }
    }

    @Override
    public void showCost(String text, boolean enabled) {
        SetBuyBtnStateCommand command = new SetBuyBtnStateCommand(text, enabled);
        a.a(command);

        if(b == null || b.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : b) {
            v.showCost(text, enabled);
        }

        a.b(command);
    }

    public class SetNotAvailableStateCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        SetNotAvailableStateCommand() {
            super("setNotAvailableState", com.arellomobile.mvp.a.a.a_2.class);
        }

        @Override
        public void a(NoAdsProductView view) {
            view.showProductUnavailable();
        }
    }

    @Override
    public void showProductUnavailable() {
        SetNotAvailableStateCommand command = new SetNotAvailableStateCommand();
        a.a(command);

        if(b == null || b.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : b) {
            v.showProductUnavailable();
        }

        a.b(command);
    }

    public class SetNoInternetStateCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        SetNoInternetStateCommand() {
            super("setNoInternetState", com.arellomobile.mvp.a.a.a_2.class);
        }

        @Override
        public void a(NoAdsProductView view) {
            view.showInternetUnavailable();
        }
    }

    @Override
    public void showInternetUnavailable() {
        SetNoInternetStateCommand command = new SetNoInternetStateCommand();
        a.a(command);

        if(b == null || b.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : b) {
            v.showInternetUnavailable();
        }

        a.b(command);
    }

    public class NotifyUserInternetNotAvailableCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        NotifyUserInternetNotAvailableCommand() {
            super("notifyUserInternetNotAvailable", com.arellomobile.mvp.a.a.a_2.class);
        }

        @Override
        public void a(NoAdsProductView view) {
            view.showInternetToast();
        }
    }

    @Override
    public void showInternetToast() {
        NotifyUserInternetNotAvailableCommand command = new NotifyUserInternetNotAvailableCommand();
        a.a(command);

        if(b == null || b.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : b) {
            v.showInternetToast();
        }

        a.b(command);
    }

    public class NotifyUserNeedAccountCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        NotifyUserNeedAccountCommand() {
            super("notifyUserHeNeedAccount", com.arellomobile.mvp.a.a.a_2.class);
        }

        @Override
        public void a(NoAdsProductView view) {
            view.showAccountToast();
        }
    }

    @Override
    public void showAccountToast() {
        NotifyUserNeedAccountCommand command = new NotifyUserNeedAccountCommand();
        a.a(command);

        if(b == null || b.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : b) {
            v.showAccountToast();
        }

        a.b(command);
    }

    public class FinishCommand extends com.arellomobile.mvp.a.b_2<NoAdsProductView> {
        FinishCommand() {
            super("finish", com.arellomobile.mvp.a.a.a_2.class);
        }

        @Override
        public void a(NoAdsProductView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        FinishCommand command = new FinishCommand();
        a.a(command);

        if(b == null || b.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : b) {
            v.closeScreen();
        }

        a.b(command);
    }
}
