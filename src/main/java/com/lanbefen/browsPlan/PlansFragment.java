/*
 * Fills one list page of the plans pager from a JSON reply carried in the activity's
 * "plansResponse" extra. onCreateView reads which list this page shows from its "plans" argument
 * and the plan family from the activity's "btnClick" extra. It parses the whole reply with Gson
 * and passes the matching list to one of three show methods, and each of these sets a ListView
 * adapter only when its list has items. Every page parses the same reply again for its own
 * category.
 */
package com.lanbefen.browsPlan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lanbefen.adapter.AddOnAdapter;
import com.lanbefen.adapter.DthPlanAdapter;
import com.lanbefen.adapter.MobilePlanAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.AddOnPack;
import com.lanbefen.model.DthPlan;
import com.lanbefen.model.ErrorResponse;
import com.lanbefen.model.MobilePlan;
import com.lanbefen.model.MobilePlanResponse;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.validation.InputValidator;

import in.elneren.R;

import java.lang.reflect.Type;
import java.util.List;

public class PlansFragment extends Fragment {

    ListView listView;
    String plansResponse = "";
    InputValidator logger = new InputValidator();
    String planFilter;
    String clickType;
    Bundle activityExtras;
    Bundle arguments;

    /**
     * A null list throws on size(); the exception is caught and printed, and the ListView is left
     * without an adapter. An empty list also leaves the page blank.
     */
    private void showPlanList(List<DthPlan> listOfPlans) {
        try {

            if (listOfPlans.size() != 0) {
                DthPlanAdapter dthPlanAdapter = new DthPlanAdapter(getActivity(), listOfPlans);
                listView.setAdapter(dthPlanAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    private void showAddOnList(List<AddOnPack> listOfAddOnPack) {
        try {

            if (listOfAddOnPack.size() != 0) {
                AddOnAdapter addOnAdapter = new AddOnAdapter(getActivity(), listOfAddOnPack);
                listView.setAdapter(addOnAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Unlike the two DTH methods, this one checks for null before calling size(), so a category
     * missing from the reply just shows an empty page.
     */
    private void showMobileList(List<MobilePlan> listOfMobilePlans) {


        try {

            if (listOfMobilePlans != null && listOfMobilePlans.size() != 0) {
                MobilePlanAdapter adapter = new MobilePlanAdapter(getActivity(), listOfMobilePlans);
                listView.setAdapter(adapter);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.browse_listview, container, false);
        listView = view.findViewById(R.id.listView);

        // Whoever creates this fragment must set arguments that contain a "plans" key, or these
        // reads throw.
        arguments = getArguments();
        planFilter = arguments.getString("plans");

        final ProgressHelper progressHelper = new ProgressHelper(getContext());
        final AlertHelper alert = new AlertHelper(getContext());

        // The reply comes from the hosting activity's intent, not from the fragment arguments, so
        // every page of one pager shares the same reply text.
        activityExtras = getActivity().getIntent().getExtras();
        plansResponse = activityExtras.getString("plansResponse");
        clickType = activityExtras.getString("btnClick");
        logger.validate("plansResponse", plansResponse);

        // An empty reply skips parsing entirely and the page stays blank. A null extra throws on
        // this call.
        if (!plansResponse.equals("")) {


            // Get DTH Plan List(For Add-On Pack and Plans)
            if (clickType.equals("DTH")) {

                // DTH replies are mapped onto ErrorResponse, which exposes both the add-on pack
                // list and the plan list.
                Type type = new com.google.gson.reflect.TypeToken<ErrorResponse>() {
                }.getType();
                ErrorResponse dthPlanResponse = new com.google.gson.Gson().fromJson(plansResponse, type);
                // These filter strings must match the DTH tab ids exactly, including the space and
                // the letter case.
                if (planFilter.equals("Add-On Pack")) {
                    List<AddOnPack> addOnPackList = dthPlanResponse.getAddOnPack();
                    showAddOnList(addOnPackList);

                }else if (planFilter.equals("Plans")) {
                    List<DthPlan> dthPlanList = dthPlanResponse.getPlans();
                    showPlanList(dthPlanList);
                }
            }

            //Get Mobile Plan List of Multiple categories (Full, TopUp, 2G, 3G, Others)
            if (clickType.equals("Mobile")) {

                // Every mobile category comes from one MobilePlanResponse, and the filter picks
                // which getter to read.
                Type typeMobile = new com.google.gson.reflect.TypeToken<MobilePlanResponse>() {
                }.getType();
                MobilePlanResponse mobilePlanResponse = new com.google.gson.Gson().fromJson(plansResponse, typeMobile);

                // Matching is case-sensitive. For example, "full" selects getFullTT, while "Full"
                // matches no branch and leaves the page blank.
                if (planFilter.equals("full")) {
                    List<MobilePlan> listOfFullTopUp = mobilePlanResponse.getFullTT();
                    showMobileList(listOfFullTopUp);
                } else if (planFilter.equals("top")) {
                    List<MobilePlan> listOfTopUp = mobilePlanResponse.getTopUp();
                    showMobileList(listOfTopUp);
                } else if (planFilter.equals("2g")) {
                    List<MobilePlan> listOf2G = mobilePlanResponse.get2G();
                    showMobileList(listOf2G);
                } else if (planFilter.equals("3g")) {
                    List<MobilePlan> listOf3G = mobilePlanResponse.get3G();
                    showMobileList(listOf3G);
                }

                else if (planFilter.equals("SMS")) {
                    List<MobilePlan> listOfSMS = mobilePlanResponse.getSms();
                    showMobileList(listOfSMS);
                }
                else if (planFilter.equals("RATECUTTER")) {
                    List<MobilePlan> listOfRATECUTTER = mobilePlanResponse.getRateCutter();
                    showMobileList(listOfRATECUTTER);
                }
                else if (planFilter.equals("Romaing")) {
                    List<MobilePlan> listOfRoaming = mobilePlanResponse.getRomaing();
                    showMobileList(listOfRoaming);
                }
                else if (planFilter.equals("COMBO")) {
                    List<MobilePlan> listOfCOMBO = mobilePlanResponse.getCombo();
                    showMobileList(listOfCOMBO);
                }
                else if (planFilter.equals("FRC")) {
                    List<MobilePlan> listOfFRC = mobilePlanResponse.getFrc();
                    showMobileList(listOfFRC);
                }
            }

        }

        return view;
    }
}
