/*
 * Shows a searchable grid of device models and a horizontal strip of the user's previously chosen
 * devices, and asks for confirmation when one is tapped. Each onStart rebuilds both lists from
 * DeviceTypeManager. The grid adapter is handed searchResults, which filterDevices empties and
 * refills from the full copy in allDevices as the search text changes. A tap on either list
 * records selectedDevice and opens a reused confirm dialog. Confirming sets the Bluetooth type on
 * BleManager and passes the device to the hosting BindingDeviceNewActivity, which the fragment
 * casts its activity to.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.StepCalculator;
import app.ble.BleManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.bindingdevice.adapter.DeviceGridAdapter;
import com.dorlebex.hitfitpro.bindingdevice.adapter.DeviceMyAdapter;
import com.dorlebex.hitfitpro.common.widget.HorizontalListView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

import ui.dialog.ExtendedTipDialog;

public class DeviceSelectFragment extends Fragment implements AdapterView.OnItemClickListener, DeviceGridCallback {

  Unbinder unbinder;
  DeviceMyAdapter myDeviceAdapter ;
  /**
   * Starts empty so size checks work before setupMyDevices replaces it with the stored list.
   */
  List<DeviceModel> myDevices = new ArrayList<>();


  DeviceGridAdapter deviceGridAdapter;
  /**
   * The same list object backs deviceGridAdapter, so filterDevices changes it in place rather than
   * replacing it.
   */
  List<DeviceModel> searchResults;
  List<DeviceModel> allDevices;
  DeviceModel selectedDevice;
  BindingDeviceNewActivity activity;
  ExtendedTipDialog dialog;
  @BindView(R.id.layout_my_device)
  RelativeLayout layoutMyDevice;
  @BindView(R.id.device_list)
  GridView deviceList;

  @BindView(R.id.my_device_list)
  HorizontalListView myDeviceList;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.edit_search)
  EditText editSearch;

  @BindView(R.id.tv_my_device)
  NormalTextView tvMyDevice;


  int selectedPosition  = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.device_select_layout,null);
    unbinder = ButterKnife.bind(this,view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Refills searchResults from allDevices. A blank filter restores every model and shows the
   * my-device strip when it has entries. Otherwise names are matched case-insensitively as
   * substrings and the strip is hidden. With the default models, "019" keeps 019Gt, DW-019Lite2,
   * DW-019Mini and DW-019Lite.
   */
  private void filterDevices(String filterStr) {
    searchResults.clear();
    deviceGridAdapter.notifyDataSetChanged();
    if(myDevices.size()>0){
      layoutMyDevice.setVisibility(View.VISIBLE);
    }else{
      layoutMyDevice.setVisibility(View.GONE);
    }
    if(StepCalculator.isBlank(filterStr)){
      searchResults.addAll(allDevices);
      deviceGridAdapter.notifyDataSetChanged();
    }else {
      List<DeviceModel> results = new ArrayList<>();
      for(int i = 0;i<allDevices.size();i++){
        if(allDevices.get(i).getName().toLowerCase().contains(filterStr.toLowerCase())){
          // Each matched model has its open flag cleared before it is shown.
          allDevices.get(i).setOpen(false);
          results.add(allDevices.get(i));
        }
      }
      deviceGridAdapter.notifyDataSetChanged();
      searchResults.addAll(results);
      deviceGridAdapter.notifyDataSetChanged();
      layoutMyDevice.setVisibility(View.GONE);
    }
  }

  private void setupViews() {
    DeviceTypeManager instance = DeviceTypeManager.getInstance();
    // activity must be set before setupMyDevices, which passes it to the strip's adapter.
    activity = (BindingDeviceNewActivity)getActivity();
    setupMyDevices();
    searchResults = instance.getDefaultDeviceList();
    for(DeviceModel item:searchResults){
      Log.d("dorlebex_device",item.toString());
    }

    // allDevices is a separate copy because searchResults, the adapter's list, is cleared on every
    // filter; without the copy the full list would be lost.
    allDevices = new ArrayList<>();
    allDevices.addAll(searchResults);
    deviceGridAdapter = new DeviceGridAdapter(searchResults,activity,this);

    deviceList.setAdapter(deviceGridAdapter);
    editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {


        // Returning false leaves the editor's default handling of the action in place.
        if (actionId==EditorInfo.IME_ACTION_SEARCH) {
          filterDevices(editSearch.getText().toString());
        }
        return false;
      }
    });

    editSearch.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Backspace on an already empty field restores the full list.
        if ((keyCode == KeyEvent.KEYCODE_DEL) && StepCalculator.isBlank(editSearch.getText().toString())) {
          filterDevices("");
        }
        return false;
      }
    });


    editSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence s, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Every text change refilters, so typing narrows the grid without pressing search.
        filterDevices(editSearch.getText().toString());
      }
    });
    updateMyDeviceListLayout();
  }

  /**
   * Sizes the strip to the full display width in pixels; the cast requires the strip's parent to
   * be a RelativeLayout.
   */
  private void updateMyDeviceListLayout() {
    Display display = activity.getWindowManager().getDefaultDisplay();
    DisplayMetrics dm = new DisplayMetrics();
    display.getMetrics(dm);

    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)myDeviceList.getLayoutParams();
    layoutParams.width=dm.widthPixels;
    layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
    myDeviceList.setLayoutParams(layoutParams);
  }

  private void setupMyDevices() {
    myDevices = DeviceTypeManager.getInstance().getMyDevices();
    // The listener passed to the adapter overrides nothing; taps are handled through onItemClick,
    // registered below.
    myDeviceAdapter = new DeviceMyAdapter(myDevices,activity,new MyDeviceAdapterListener () {});
    myDeviceList.setAdapter(myDeviceAdapter);
    myDeviceList.setOnItemClickListener(this);
    if(myDevices.size()>0){
      layoutMyDevice.setVisibility(View.VISIBLE);
    }else{
      layoutMyDevice.setVisibility(View.GONE);
    }
    myDeviceList.requestLayout();
  }


  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, rebuilding lists and adapters so that devices added to the stored list
    // since the last start appear.
    setupViews();
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


    // The position indexes myDevices, which is the list handed to the strip's adapter.
    selectedDevice = myDevices.get(position);
      showConfirmDialog(myDevices.get(position).getType());
  }


  /**
   * Stores the type in selectedType so the confirm listener, which is replaced on every call,
   * reads the latest choice; the dialog itself is created once and reused.
   */
  void showConfirmDialog(int deviceType){
    selectedType = deviceType;
    if(dialog==null){
      dialog = new ExtendedTipDialog(activity);
    }
    dialog.setTitleTail(getString(R.string.deviceCenter_selectedModelTip));
    dialog.setSureListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        BleManager.getInstance().setBluetoothType(selectedType);
        // If no device has been selected, nothing is passed to the activity, though the Bluetooth
        // type has already been set.
        if(selectedDevice!=null){
          activity.selectDevice(selectedDevice);
        }

      }
    });
    dialog.show();
  }
  int selectedType;
  @Override
  public void onGridCallBack(int groupPosition, int childPosition,boolean isSeleted) {

    selectedDevice = searchResults.get(childPosition);
    showConfirmDialog(searchResults.get(childPosition).getType());
  }

}
