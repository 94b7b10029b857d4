package com.symera.Fragment.FundraisingModule;

import androidx.fragment.app.Fragment;

/**
 * The fundraising home screen; the helpers read its activity's intent.
 */
public class Fundrising_Home_Fragment extends Fragment {
}
