package app.balance.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selbeto.EXC.alqasemi.R;

public class AlertDialogFragment extends DialogFragment {
	public interface AlertCallback {
		void onConfirm(AlertDialogFragment dialogFragment);

		void onCancel(AlertDialogFragment dialogFragment);
	}

    public static AlertDialogFragment newInstance(String title, String msg,
                                                  AlertCallback callback) {
		// create an instance of the dialog fragment
		AlertDialogFragment fragment = new AlertDialogFragment();
		// pass title of alert dialog as bundle
		Bundle bundle = new Bundle();
		// The keys "title" and "msg" must match the getString lookups made when the view is built.
		bundle.putString("title", title);
        bundle.putString("msg", msg);
		fragment.setArguments(bundle);

		// The calling fragment is this dialog's callback, kept as its target so that each dialog
		// answers its own caller, also once the fragment manager has restored both.
		fragment.setTargetFragment((Fragment) callback, 0);
		return fragment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.custom_alert_dialog, container, false);
		TextView title = (TextView) v.findViewById(R.id.txtTitle);
        TextView msg = (TextView) v.findViewById(R.id.txtMsg);
        Button yes = (Button) v.findViewById(R.id.btnYes);
		Button no = (Button) v.findViewById(R.id.btnNo);

		title.setText(getArguments().getString("title"));
        msg.setText(getArguments().getString("msg"));

        yes.setOnClickListener(new AlertConfirmClickListener(this));
        no.setOnClickListener(new AlertCancelClickListener(this));

		return v;
	}

}
