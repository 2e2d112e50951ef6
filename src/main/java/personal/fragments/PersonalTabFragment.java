package personal.fragments;

/**
 * 个人主页
 *
 */
public class PersonalTabFragment extends PersonalHomepageFragment {
}
