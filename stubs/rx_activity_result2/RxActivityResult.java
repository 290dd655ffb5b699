// Stand-in for RxActivityResult (rx_activity_result2, not served by any registry): members the app
// calls. Starts the intent at once from a headless fragment and emits the activity's result.
package rx_activity_result2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Unlike RxActivityResult, this stub needs no register call and accepts only a FragmentActivity,
 * since startIntent casts to one to host its fragment.
 */
public final class RxActivityResult {
    private static final String TAG = "RxActivityResult";
    private static final int REQUEST_CODE = 43;

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static final class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            FragmentActivity host = (FragmentActivity) activity;
            ResultFragment fragment = (ResultFragment) host.getSupportFragmentManager().findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                host.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.startActivityForResult(intent, REQUEST_CODE);
            return fragment.results.take(1).map(result -> new Result<>(activity, REQUEST_CODE, result.resultCode(), result.data()));
        }
    }

    public static class ResultFragment extends Fragment {
        final PublishSubject<Result<Activity>> results = PublishSubject.create();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.onNext(new Result<>(getActivity(), requestCode, resultCode, data));
        }
    }
}
