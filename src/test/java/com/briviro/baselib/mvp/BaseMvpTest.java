/*
 * Checks that BaseMvpActivity and BaseMvpFragment create their presenter, attach the view when
 * created and detach it when destroyed. TestPresenter only stores the view it is given, so the
 * tests can see both moments. The fragment test hosts its fragment in a TestActivity.
 */
package com.briviro.baselib.mvp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import androidx.annotation.NonNull;

import com.briviro.baselib.base.TestActivity;
import com.briviro.baselib.databinding.BaseActivityBinding;
import com.briviro.baselib.databinding.QuickDialogHintBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMvpTest {

    @Test
    public void activityAttachesAndDetachesPresenter() {
        ActivityController<MvpActivity> controller = Robolectric.buildActivity(MvpActivity.class).setup();
        TestPresenter presenter = controller.get().mPresenter;
        // After setup the presenter holds the activity itself as its view.
        assertSame(controller.get(), presenter.view);
        controller.destroy();
        // Destroying the activity must call detachView, which clears the field.
        assertNull(presenter.view);
    }

    @Test
    public void fragmentAttachesAndDetachesPresenter() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        MvpFragment fragment = new MvpFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(activity.mBinding.quickBaseView.getId(), fragment).commitNow();
        TestPresenter presenter = fragment.mPresenter;
        assertSame(fragment, presenter.view);
        // Removing with commitNow and no back stack destroys the fragment right away, so
        // detachView has already run.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(presenter.view);
    }

    public static class TestPresenter implements BasePresenter<BaseView> {
        /**
         * Read directly by the tests; null before attach and after detach.
         */
        BaseView view;

        @Override
        public void attachView(@NonNull BaseView mView) {
            view = mView;
        }

        @Override
        public void detachView() {
            view = null;
        }
    }

    public static class MvpActivity extends BaseMvpActivity<BaseActivityBinding, TestPresenter> {
        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter();
        }

        @Override
        public void initEventAndData() {
        }
    }

    public static class MvpFragment extends BaseMvpFragment<QuickDialogHintBinding, TestPresenter> {
        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter();
        }

        @Override
        public void initEventAndData() {
        }
    }
}
