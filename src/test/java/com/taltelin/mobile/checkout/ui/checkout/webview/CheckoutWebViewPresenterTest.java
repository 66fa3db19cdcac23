package com.taltelin.mobile.checkout.ui.checkout.webview;

import static org.junit.Assert.assertEquals;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider;
import com.taltelin.mobile.checkout.create_order.CreateOrder;
import com.taltelin.mobile.checkout.domain.ClickListOrder;
import com.taltelin.mobile.util.Lce;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checkout's payment web view, as the checkout graph injects its presenter: an order that
 * create order handed over is shown again to the view that attaches after a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutWebViewPresenterTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void theViewAttachedAfterARotationGetsTheOrderAlreadyCreated() throws Exception {
        CheckoutComponentProvider.INSTANCE.initCheckoutComponent(null);
        CheckoutWebViewFragment screen = new CheckoutWebViewFragment();
        CheckoutComponentProvider.INSTANCE.getComponent().inject(screen);
        CheckoutWebViewContract.Presenter presenter = screen.presenter;
        ((CreateOrder.Receiver) presenter).update(Lce.data(new ClickListOrder(ClickListOrder.Status.CREATED,
                "71000001", "71000001-1", "https://pay.example/71000001")));

        List<String> before = new ArrayList<>();
        presenter.attachView(view(before));
        presenter.detachView();
        List<String> after = new ArrayList<>();
        presenter.attachView(view(after));
        assertEquals(1, before.size());
        assertEquals(before, after);
    }

    /** A payment screen that records the pages it is told to load and has shown no payment yet. */
    private static CheckoutWebViewContract.View view(List<String> loaded) {
        return (CheckoutWebViewContract.View) Proxy.newProxyInstance(CheckoutWebViewContract.View.class.getClassLoader(),
                new Class<?>[] {CheckoutWebViewContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadPage")) {
                        loaded.add((String) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }
}
