package app.base;

/**
 * Marks the host activity of a BaseFragment.
 */
public interface FragmentListener {
}
