/*
 * Base for fragments whose host activity implements BaseFragmentInterface. onCreate checks the
 * host and stores it, and onStart reports this fragment to it as the selected one. Subclasses put
 * their back-key logic in onBackPressed.
 */
package com.selrilix.shops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
  /**
   * Set in onCreate, so it is null before then; onStart relies on onCreate having run first.
   */
  protected BaseFragmentInterface mBackHandledInterface;

  /**
   * 所有继承BaseFragment的子类都将在这个方法中实现物理Back键按下后的逻辑
   */
  protected abstract boolean onBackPressed();


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fails fast with a ClassCastException when the host lacks the interface, instead of failing
    // later in onStart.
    if (!(getActivity() instanceof BaseFragmentInterface)) {
      throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
    } else {
      this.mBackHandledInterface = (BaseFragmentInterface) getActivity();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    //告诉宿主Activity当前选中的Fragment
    mBackHandledInterface.setSelectedFragment(this);
  }

}
