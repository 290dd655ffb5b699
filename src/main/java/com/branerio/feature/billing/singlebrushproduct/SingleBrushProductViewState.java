package com.branerio.feature.billing.singlebrushproduct;

import com.dalbefen.misc.EffectSet;

/**
 * Both methods follow one order: pass a command to a.a, call each view in b, then pass the command
 * to a.b. With no views, a.b is skipped.
 */
public class SingleBrushProductViewState extends com.arellomobile.mvp.a.a_2<SingleBrushProductView> implements SingleBrushProductView {

    public class SetEffectSetCommand extends com.arellomobile.mvp.a.b_2<SingleBrushProductView> {
        public final EffectSet effectSet;

        SetEffectSetCommand(EffectSet effectSet) {
            super("setEffectSet", com.arellomobile.mvp.a.a.a_2.class);
            // The EffectSet is stored by reference, and the same object reaches every view.
            this.effectSet = effectSet;
        }

        @Override
        public void a(SingleBrushProductView view) {
            view.setEffectSet(effectSet);
        }
    }

    @Override
    public void setEffectSet(EffectSet effectSet) {
        SetEffectSetCommand command = new SetEffectSetCommand(effectSet);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SingleBrushProductView v : b) {
            v.setEffectSet(effectSet);
        }

        a.b(command);
    }

    public class CloseCommand extends com.arellomobile.mvp.a.b_2<SingleBrushProductView> {
        CloseCommand() {
            // onClosed passes com.arellomobile.mvp.a.a.d as its second argument, while
            // setEffectSet passes a_2.
            super("onClosed", com.arellomobile.mvp.a.a.d.class);
        }

        @Override
        public void a(SingleBrushProductView view) {
            view.onClosed();
        }
    }

    @Override
    public void onClosed() {
        CloseCommand command = new CloseCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SingleBrushProductView v : b) {
            v.onClosed();
        }

        a.b(command);
    }
}
