/*
 * Drives a four-step form that shows one fragment per step in R.id.main_fragment and colors four
 * step buttons to mark the current one. onCreate picks a start from the "bundle" extra: flag "now"
 * with state "0" resumes after completeType, state "5" marks the steps listed in "bh" and opens
 * the first of them, and other entries start at step 1. onClick checks filledStep, which is raised
 * through setFilledStep, before calling goToStep, or calls showFragment for state "5". Both
 * methods share currentStep and the fragment fields and ignore the step already shown. onPause
 * saves currentStep so a recreated activity can reopen it.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.fragment.FirstFragment;
import cn.gov.garlenor.fragment.ForthFragment;
import cn.gov.garlenor.fragment.SecondFragment;
import cn.gov.garlenor.fragment.ThridFragment;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

public class CreateActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Each step fragment is created on first use and then only hidden and shown, so it keeps the
	 * arguments built at that moment. A null field means that step has not been added yet.
	 */
	private FirstFragment firstFragment;
	public ThridFragment thirdFragment;
	private FragmentManager fragmentManager;
	private SecondFragment secondFragment;
	public ForthFragment forthFragment;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private AppContext appContext;
	/**
	 * The step whose fragment is shown now. It is 0 until the first goToStep or showFragment, and
	 * hideSteps sets it back to 0 so the next call is not skipped.
	 */
	private int currentStep;
	/**
	 * Null when the bundle held no "flag". The value "now" selects the resume path in onCreate and
	 * stops goToStep from resetting the buttons to blue. When non-null, it is passed with app_id
	 * and state to every step fragment.
	 */
	private String flag = null;
	private String appId;

	/**
	 * Compared with "0" and "5" in onCreate, onClick and goToStep to choose how the buttons are
	 * gated and colored.
	 */
	private String state;

	/**
	 * Comma separated list of steps taken from the "bh" extra.
	 */
	private String steps;

	/**
	 * Highest step the user is allowed to open.
	 */
	private int filledStep;

	/**
	 * Set only when the bundle has no "flag"; it is handed to the first step fragment together
	 * with isOneself.
	 */
	private String memberId;

	private String isOneself;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The steps are rebuilt below, so the old step fragments are not restored beside them.
		if (savedInstanceState != null) {
			savedInstanceState.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_application_activity);
		appContext = (AppContext) getApplication();
		firstButton = (Button) findViewById(R.id.create_first_btn);
		secondButton = (Button) findViewById(R.id.create_second_btn);
		thirdButton = (Button) findViewById(R.id.pay_charge_btn);
		fourthButton = (Button) findViewById(R.id.infor_upload_btn);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		fourthButton.setOnClickListener(this);
		fragmentManager = getSupportFragmentManager();
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		if (bundle != null) {
			flag = bundle.getString("flag");
			if (flag != null) {
				appId = bundle.getString("app_id");
				state = bundle.getString("state");
				if (flag.equals("now")) {
					if (state.equals("0")) {
						// filledStep is one past completeType, and that step is opened. For
						// example, completeType 2 gives filledStep 3: the third fragment shows,
						// the third button passes its "3 or 4" check, and the fourth button still
						// shows a toast.
						filledStep = bundle.getInt("completeType") + 1;
						goToStep(filledStep);
					} else if (state.equals("5")) {
						// All four buttons start grey so that only the steps listed in "bh" turn
						// red below.
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
						fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
						steps = bundle.getString("bh");
						if (steps.contains(",")) {
							// Trace for "bh" = "3,1": the loop marks "1" (first button) and then
							// "3" (second button) red and tagged. selectStep(3) then shows the
							// second fragment and turns the second button green.
							String[] stepsArr = steps.split(",");
							for (int i = stepsArr.length - 1; i >= 0; i--) {
								highlightButton(stepsArr[i]);
							}
							// open the first listed step
							selectStep(Integer.parseInt(stepsArr[0]));
						} else {
							highlightButton(steps);
							selectStep(Integer.parseInt(steps));
						}
					}else{
						// Any state other than "0" or "5" starts at step 1 like a new form, with
						// filledStep left at 0.
						goToStep(1);
					}
				} else {
					goToStep(1);
				}
			} else {
				// Without a "flag" the form is new: member_id and is_oneself go to the first
				// fragment, and filledStep starts at 1 so the later buttons stay gated.
				memberId = bundle.getString("member_id");
				isOneself = bundle.getString("is_oneself");
				filledStep = 1;
				goToStep(1);
			}
		} else {
			// With no "bundle" extra, the application token becomes appId and step 1 opens. With a
			// null token nothing is shown, and currentStep stays 0 until a button is clicked.
			if (appContext.getToken() != null) {
				appId = appContext.getToken();
				filledStep = 1;
				goToStep(1);
			}
		}
		// After recreation the step saved by onPause is reopened, with 1 as the default passed to
		// getInt. goToStep ignores it when it equals the step already opened above.
		if (savedInstanceState != null) {
			goToStep(PreferencesHelper.getInstance(
					getApplicationContext()).getInt("index", 1));
		}
	}

	/**
	 * Changes the gate that onClick checks for the later step buttons; it repaints no button and
	 * switches no fragment by itself.
	 */
	public final void setFilledStep(int filledStep) {
		this.filledStep = filledStep;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_first_btn:
			// buttons tagged as completed keep their completed background
			if (secondButton.getTag() != null) {
				secondButton.setBackgroundResource(R.drawable.btn_create_red);
			} else {
				secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
			}
			if (thirdButton.getTag() != null) {
				thirdButton.setBackgroundResource(R.drawable.btn_create_red);
			} else {
				thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
			}
			if (fourthButton.getTag() != null) {
				fourthButton.setBackgroundResource(R.drawable.btn_create_red);
			} else {
				fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
			}
			// goToStep turns all four buttons blue unless flag is "now", so the red and grey set
			// above last only on the resume path. goToStep also does nothing if step 1 is already
			// shown.
			goToStep(1);
			break;
		case R.id.create_second_btn:
			// A new form (flag null) or a resumed one in state "0" opens step 2 only once
			// filledStep is past 1; otherwise it shows a toast. Any other state opens step 2
			// directly.
			if (flag == null) {
				if (filledStep == 1) {
					MessageUtils.showToast(appContext, "\u8bf7\u5148\u586b\u5199\u7b2c\u4e00\u6b65\u7684\u4fe1\u606f");
				} else {
					goToStep(2);
				}
			} else {
				if (state.equals("0")) {
					if (filledStep == 1) {
						MessageUtils.showToast(appContext, "\u8bf7\u5148\u586b\u5199\u7b2c\u4e00\u6b65\u7684\u4fe1\u606f");
					} else {
						goToStep(2);
					}
				} else if (state.equals("5")) {
					// In state "5" the other buttons get back their red or grey mark from their
					// tags. showFragment is used so that goToStep's greying and tag clearing do
					// not run.
					if (firstButton.getTag() != null) {
						firstButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					if (thirdButton.getTag() != null) {
						thirdButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					if (fourthButton.getTag() != null) {
						fourthButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					showFragment(2);
				} else {
					goToStep(2);
				}

			}
			break;
		case R.id.pay_charge_btn:
			if (flag == null) {
				// Step 3 needs filledStep 3 or 4; for example, filledStep 2 shows a toast instead.
				if (filledStep == 3 || filledStep == 4) {
					goToStep(3);
				} else {
					MessageUtils.showToast(appContext, "\u8bf7\u5148\u586b\u5199\u7b2c\u4e8c\u6b65\u7684\u4fe1\u606f");
				}
			} else {
				if (state.equals("0")) {
					if (filledStep == 3 || filledStep == 4) {
						goToStep(3);
					} else {
						MessageUtils.showToast(appContext, "\u8bf7\u5148\u586b\u5199\u7b2c\u4e8c\u6b65\u7684\u4fe1\u606f");
					}
				} else if (state.equals("5")) {
					if (firstButton.getTag() != null) {
						firstButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					if (secondButton.getTag() != null) {
						secondButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					if (fourthButton.getTag() != null) {
						fourthButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					hideSteps();
					// Dropping the reference makes showFragment build a new ThridFragment with the
					// current arguments. The earlier instance stays in the container, hidden by
					// hideSteps, and is no longer tracked by this activity.
					thirdFragment = null;
					showFragment(3);
				} else {
					goToStep(3);
				}

			}

			break;
		case R.id.infor_upload_btn:
			if (flag == null) {
				// Step 4 opens only when filledStep is exactly 4.
				if (filledStep == 4) {
					goToStep(4);
				} else {
					MessageUtils.showToast(appContext, "\u8bf7\u5148\u586b\u5199\u7b2c\u4e09\u6b65\u7684\u4fe1\u606f");
				}
				
			} else {
				if (state.equals("0")) {
					if (filledStep == 4) {
						goToStep(4);
					} else {
						MessageUtils.showToast(appContext, "\u8bf7\u5148\u586b\u5199\u7b2c\u4e09\u6b65\u7684\u4fe1\u606f");
					}
				} else if (state.equals("5")) {
					if (firstButton.getTag() != null) {
						firstButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					if (secondButton.getTag() != null) {
						secondButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					if (thirdButton.getTag() != null) {
						thirdButton.setBackgroundResource(R.drawable.btn_create_red);
					} else {
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
					hideSteps();
					forthFragment = null;
					showFragment(4);
				} else {
					goToStep(4);
				}

			}

			break;
		case R.id.btn_out:
			finish();
			break;
		}
	}

	/**
	 * Shows the fragment of the given step and updates the step buttons.
	 * 
	 * @param index
	 *            step number, 1 to 4
	 */
	public final void goToStep(int index) {
		
		// Asking for the current step again does nothing, not even recoloring the buttons.
		if (currentStep != index) {
			currentStep = index;
			if (fragmentManager == null) {
				fragmentManager = getSupportFragmentManager();
			}
			// Outside the resume path all buttons first turn blue, and each case then paints the
			// chosen one green and earlier ones grey. For example, goToStep(3) with flag null
			// leaves buttons 1 and 2 grey, 3 green and 4 blue.
			if (flag == null || !flag.equals("now")) {
					firstButton.setBackgroundResource(R.drawable.dr_icon_blue);
					secondButton.setBackgroundResource(R.drawable.dr_icon_blue);
					thirdButton.setBackgroundResource(R.drawable.dr_icon_blue);
					fourthButton.setBackgroundResource(R.drawable.dr_icon_blue);
			}
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragments(transaction);
			switch (index) {
			case 1:
				// The arguments are read from the fields only when the fragment is created, so
				// later changes to appId or state do not reach an existing fragment.
				if (firstFragment != null) {
					transaction.show(firstFragment);
				} else {
					firstFragment = new FirstFragment();
					Bundle bundle = new Bundle();
					if (flag != null) {
						bundle.putString("flag", flag);
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
					} else {
						if (isOneself != null) {
							bundle.putString("is_oneself", isOneself);
							bundle.putString("member_id", memberId);
						}
					}
					firstFragment.setArguments(bundle);
					transaction.add(R.id.main_fragment, firstFragment);
				}
				firstButton.setBackgroundResource(R.drawable.dr_icon_green);
				// On the resume path with state "0" or "5", the other buttons keep their colors;
				// otherwise they turn grey.
				if (flag != null) {
					if (flag.equals("now") && (state.equals("0")|| state.equals("5"))) {
						state.equals("5");
					} else {
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
						fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
				}
				// commitAllowingStateLoss lets the transaction run even after the activity state
				// was saved, at the cost of leaving it out of that saved state.
				transaction.commitAllowingStateLoss();
				break;
			case 2:
				if (secondFragment != null) {
					transaction.show(secondFragment);
				} else {
					secondFragment = new SecondFragment();
					if (flag != null) {
						Bundle bundle = new Bundle();
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
						bundle.putString("flag", flag);
						secondFragment.setArguments(bundle);
					}
					transaction.add(R.id.main_fragment, secondFragment);
				}
				secondButton.setBackgroundResource(R.drawable.dr_icon_green);
				if (flag == null) {
					firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
				} else if (flag.equals("now")) {
					if (state.equals("0")) {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					} else if (state.equals("5")) {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						// Clearing the tag makes onClick paint button 1 grey rather than red on
						// later clicks in state "5".
						firstButton.setTag(null);
					} else {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
						fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
				} else {
					firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
					fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
				}
				transaction.commitAllowingStateLoss();
				break;
			case 3:
				if (thirdFragment != null) {
					transaction.show(thirdFragment);
				} else {
					thirdFragment = new ThridFragment();
					if (flag != null) {
						Bundle bundle = new Bundle();
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
						bundle.putString("flag", flag);
						thirdFragment.setArguments(bundle);
					}
					transaction.add(R.id.main_fragment, thirdFragment);
				}
				thirdButton.setBackgroundResource(R.drawable.dr_icon_green);
				if (flag == null) {
					firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
				} else if (flag.equals("now")) {
					if (state.equals("0")) {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
					} else if (state.equals("5")) {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
						firstButton.setTag(null);
						secondButton.setTag(null);
					} else {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
						fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
				} else {
					secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
					firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					fourthButton.setBackgroundResource(R.drawable.dr_icon_grey);
				}
				transaction.commitAllowingStateLoss();
				break;
			case 4:
				if (forthFragment != null) {
					transaction.show(forthFragment);
				} else {
					forthFragment = new ForthFragment();
					if (flag != null) {
						Bundle bundle = new Bundle();
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
						bundle.putString("flag", flag);
						forthFragment.setArguments(bundle);
					}
					transaction.add(R.id.main_fragment, forthFragment);
				}
				fourthButton.setBackgroundResource(R.drawable.dr_icon_green);
				if (flag == null) {
					firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
					thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
				} else if (flag.equals("now")) {
					if (state.equals("0")) {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
					} else if (state.equals("5")) {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
						// The tags of all earlier steps are cleared, so onClick paints them grey
						// from here on.
						firstButton.setTag(null);
						secondButton.setTag(null);
						thirdButton.setTag(null);
					} else {
						firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
						secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
						thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
					}
				} else {
					secondButton.setBackgroundResource(R.drawable.dr_icon_grey);
					firstButton.setBackgroundResource(R.drawable.dr_icon_grey);
					thirdButton.setBackgroundResource(R.drawable.dr_icon_grey);
				}
				transaction.commitAllowingStateLoss();
				break;
			// For an index outside 1 to 4, currentStep is still updated and the buttons may
			// already be blue. The transaction holding the hides is never committed, so the
			// visible fragment stays.
			default:
				break;
			}
		}
	}

	/**
	 * Shows the fragment of the given step, touching only that step's button.
	 * 
	 * @param index
	 *            step number, 1 to 4
	 */
	private void showFragment(int index) {
		// Shares goToStep's skip rule and lazy fragment creation. Callers restore the other
		// buttons themselves, as onClick does from the tags.
		if (currentStep != index) {
			currentStep = index;
			if (fragmentManager == null) {
				fragmentManager = getSupportFragmentManager();
			}
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			hideFragments(transaction);
			switch (index) {
			case 1:
				if (firstFragment != null) {
					transaction.show(firstFragment);
				} else {
					firstFragment = new FirstFragment();
					Bundle bundle = new Bundle();
					if (flag != null) {
						bundle.putString("flag", flag);
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
					} else {
						if (isOneself != null) {
							bundle.putString("is_oneself", isOneself);
							bundle.putString("member_id", memberId);
						}
					}
					firstFragment.setArguments(bundle);
					transaction.add(R.id.main_fragment, firstFragment);
				}
				firstButton.setBackgroundResource(R.drawable.dr_icon_green);
				transaction.commitAllowingStateLoss();
				break;
			case 2:
				if (secondFragment != null) {
					transaction.show(secondFragment);
				} else {
					secondFragment = new SecondFragment();
					if (flag != null) {
						Bundle bundle = new Bundle();
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
						bundle.putString("flag", flag);
						secondFragment.setArguments(bundle);
					}
					transaction.add(R.id.main_fragment, secondFragment);
				}
				secondButton.setBackgroundResource(R.drawable.dr_icon_green);
				transaction.commitAllowingStateLoss();
				break;
			case 3:
				if (thirdFragment != null) {
					transaction.show(thirdFragment);
				} else {
					thirdFragment = new ThridFragment();
					if (flag != null) {
						Bundle bundle = new Bundle();
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
						bundle.putString("flag", flag);
						thirdFragment.setArguments(bundle);
					}
					transaction.add(R.id.main_fragment, thirdFragment);
				}
				thirdButton.setBackgroundResource(R.drawable.dr_icon_green);
				transaction.commitAllowingStateLoss();
				break;
			case 4:
				if (forthFragment != null) {
					transaction.show(forthFragment);
				} else {
					forthFragment = new ForthFragment();
					if (flag != null) {
						Bundle bundle = new Bundle();
						bundle.putString("app_id", appId);
						bundle.putString("state", state);
						bundle.putString("flag", flag);
						forthFragment.setArguments(bundle);
					}
					transaction.add(R.id.main_fragment, forthFragment);
				}
				fourthButton.setBackgroundResource(R.drawable.dr_icon_green);
				transaction.commitAllowingStateLoss();
				break;
			}
		}
	}

	/**
	 * Hides every step in a transaction of its own and forgets the shown one, so that the next
	 * showFragment shows its step also when that step is the one shown now.
	 */
	private void hideSteps() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		transaction.commitAllowingStateLoss();
		currentStep = 0;
	}

	/**
	 * Queues a hide for every step fragment built so far. Callers add the show or add for the
	 * target step to the same transaction, so only that step stays visible.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (firstFragment != null) {
			transaction.hide(firstFragment);
		}
		if (secondFragment != null) {
			transaction.hide(secondFragment);
		}
		if (thirdFragment != null) {
			transaction.hide(thirdFragment);
		}
		if (forthFragment != null) {
			transaction.hide(forthFragment);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the fragment references so that none of them is reused through this instance.
		fragmentManager = null;
		firstFragment = null;
		secondFragment = null;
		thirdFragment = null;
		forthFragment = null;
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the current step (0 if none is shown) so that onCreate can reopen it when the
		// activity is recreated.
		PreferencesHelper.getInstance(getApplicationContext()).putInt("index",currentStep);
	}

	/**
	 * Marks the button of the given step as completed; the tag records the mark.
	 * 
	 * @param hightLightStep
	 *            step number as text
	 */
	private void highlightButton(String hightLightStep) {
		// Values map to buttons as follows: "1" to the first, "2" and "3" to the second, "4" to
		// the third, and any other text to the fourth. For example, "7" marks the fourth button.
		if (hightLightStep.equals("1")) {
			firstButton.setBackgroundResource(R.drawable.btn_create_red);
			firstButton.setTag(1);
		} else if (hightLightStep.equals("2")|| hightLightStep.equals("3")) {
			secondButton.setBackgroundResource(R.drawable.btn_create_red);
			secondButton.setTag(1);
		} else if (hightLightStep.equals("4")) {
			thirdButton.setBackgroundResource(R.drawable.btn_create_red);
			thirdButton.setTag(1);
		} else {
			fourthButton.setBackgroundResource(R.drawable.btn_create_red);
			fourthButton.setTag(1);
		}
	}

	/**
	 * Maps a step number to its button and shows the matching fragment.
	 * 
	 * @param step
	 *            step number
	 */
	private void selectStep(int step) {
		// Uses the same grouping as highlightButton, so the fragment opened matches the button
		// just marked: 1 opens step 1, 2 or 3 open step 2, 4 opens step 3, and anything else opens
		// step 4.
		if (step == 1) {
			showFragment(1);
			firstButton.setBackgroundResource(R.drawable.dr_icon_green);
		} else if (step == 2 || step == 3) {
			showFragment(2);
			secondButton.setBackgroundResource(R.drawable.dr_icon_green);
		} else if (step == 4) {
			showFragment(3);
			thirdButton.setBackgroundResource(R.drawable.dr_icon_green);
		} else {
			showFragment(4);
			fourthButton.setBackgroundResource(R.drawable.dr_icon_green);
		}
	}
}
