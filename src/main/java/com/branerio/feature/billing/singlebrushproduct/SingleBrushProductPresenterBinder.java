package com.branerio.feature.billing.singlebrushproduct;

import com.arellomobile.mvp.j;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the single presenter field of SingleBrushProductVm, named "presenter", as a LOCAL
 * presenter with a null tag.
 */
public class SingleBrushProductPresenterBinder extends j<SingleBrushProductVm> {
    @Override
    public List<com.arellomobile.mvp.presenter.a_2<SingleBrushProductVm>> a() {
        List<com.arellomobile.mvp.presenter.a_2<SingleBrushProductVm>> l = new ArrayList<>();
        l.add(new PresenterBinding());
        return l;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.a_2 {
        public PresenterBinding() {
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    SingleBrushProductPresenter.class);
        }

        @Override
        public void a(Object component, com.arellomobile.mvp.g presenter) {
            setPresenter((SingleBrushProductVm) component, presenter);
        }

        public void setPresenter(SingleBrushProductVm v, com.arellomobile.mvp.g p) {
            // This writes the field directly, so presenter in SingleBrushProductVm must stay
            // non-private. If p is not a SingleBrushProductPresenter, the cast throws
            // ClassCastException.
            v.presenter = (SingleBrushProductPresenter) p;
        }

        @Override
        public com.arellomobile.mvp.g b(Object component) {
            return getPresenter((SingleBrushProductVm) component);
        }

        public com.arellomobile.mvp.g<?> getPresenter(SingleBrushProductVm v) {
            // The presenter instance comes from SingleBrushProductVm.createPresenter, not from
            // this binding.
            return v.createPresenter();
        }
    }
}
