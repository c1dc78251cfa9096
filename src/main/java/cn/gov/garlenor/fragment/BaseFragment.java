package cn.gov.garlenor.fragment;

/**
 * Base of the application steps and the credentials tabs: a support-library Fragment, which
 * their activities add through a support FragmentTransaction.
 */
public class BaseFragment extends android.support.v4.app.Fragment {
}
