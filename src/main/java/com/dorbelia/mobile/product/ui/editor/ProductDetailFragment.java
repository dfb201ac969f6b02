/*
 * Runs the product detail editor screen and ties together three pieces: the ProdDetailViewModel
 * shared at activity scope, a ProdDetailPresenter that holds the product being edited and does the
 * network work, and a view binding that reports user actions back through ProdDetailCallback. A
 * click launches a child screen with its own request code, and usually with rxBusTag as well. The
 * result comes back through onActivityResult and goes to the binding, the presenter or both. Child
 * screens also post spec, color, unit, classify and warehouse changes over an RxBus channel keyed
 * by this instance's tag. HTTP results pass through acceptsEventCode and then go to the presenter.
 */
package com.dorbelia.mobile.product.ui.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRefreshData;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.permission.ProductPermission;
import com.dorbelia.mobile.picker.ScanReceiverHelper;
import com.dorbelia.mobile.product.helper.ProdDetailPresenter;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.product.ui.activity.AddProductZxingActivity;
import com.dorbelia.mobile.product.ui.activity.EditProductXHActivity;
import com.dorbelia.mobile.product.ui.activity.ProdUnitActivity;
import com.dorbelia.mobile.product.ui.activity.ProductClassifyActivity;
import com.dorbelia.mobile.product.ui.activity.ProductColorActivity;
import com.dorbelia.mobile.product.ui.activity.ProductColorNoImageActivity;
import com.dorbelia.mobile.product.ui.activity.ProductFineCodeActivity;
import com.dorbelia.mobile.product.ui.activity.ProductForbiddenHistoryActivity;
import com.dorbelia.mobile.product.ui.activity.ProductPriceActivity;
import com.dorbelia.mobile.product.ui.activity.ProductPropertyActivity;
import com.dorbelia.mobile.product.ui.activity.PurchaseDiscountSettingActivity;
import com.dorbelia.mobile.product.ui.activity.SaleDiscountSettingActivity;
import com.dorbelia.mobile.product.ui.viewbinding.AbsProdDetailFragViewBinding;
import com.dorbelia.mobile.product.viewmodel.ProdDetailViewModel;
import com.dorbelia.mobile.utility.PhotoPickerHelper;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductDetailFragment extends BaseNetFragment implements ScanReceiverHelper.OnScanResultListener ,
      AbsProdDetailFragViewBinding.ProdDetailCallback{

   /**
    * These request codes route results in onActivityResult. Each one must differ from the others
    * and from the literal codes 22, 23 and 0x65 used for the discount and warehouse screens.
    */
   private final int requestAddBarcode = 0x7d1;
   private final int requestColor = 0x7d2;
   private final int requestXh = 0x7d3;
   private final int requestUnit = 0x7d4;
   private final int requestPrice = 0x7d5;
   private final int requestUnitGroup = 0x7d6;
   private final int requestProperty = 0x7d7;
   private final int requestClassify = 0x7d8;
   private final int requestFineCode = 0x7d9;

   /**
    * The binding is created in onCreate, before any view exists, so callbacks and state binding
    * can be set up before onCreateView asks it to build the layout.
    */
   private AbsProdDetailFragViewBinding binding;
   private PhotoPickerHelper photoPicker;

   /**
    * This tag names this fragment instance on RxBus and in HTTP events. Child screens receive it
    * as the "rxBusTag" extra and send it back in ProdRxbusBean.TAG.
    */
   private String rxBusTag = "";

   private ProdDetailViewModel viewModel;
   private ProdDetailPresenter presenter;
   private ScanReceiverHelper activityHelper;

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      // The tag is the class simple name followed by the current time in milliseconds. Two editor
      // instances therefore get different channels, and events meant for one are dropped by the
      // other.
      rxBusTag = ProductDetailFragment.class.getSimpleName() + System.currentTimeMillis();//fragment定义唯一标识
      // eventTag is assigned before super.onCreate and before the presenter is attached, so
      // network events and RxBus messages use the same per-instance identifier.
      eventTag = rxBusTag;

      super.onCreate(savedInstanceState);

      // The ViewModel is taken from the activity, not the fragment. ProductGroupFragment asks the
      // same activity for ProdDetailViewModel, so both fragments work on one shared instance.
      viewModel = ViewModelProviders.of(getActivity()).get(ProdDetailViewModel.class);
      presenter = ProdDetailPresenter.create(viewModel);
      // The presenter must be attached before the binding is created and before subscribeRxBus
      // runs, because both use the presenter from their callbacks.
      presenter.attach(this, httpManager, eventTag);

      binding = AbsProdDetailFragViewBinding.create(viewModel, this);

      // The subscription is made once per fragment instance and removed by tag in onDestroyView.
      subscribeRxBus();
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle id) {
      // The order matters here. The view is built and bound first, then the presenter gets its
      // owner, then the current detail data is pushed into the view and observers are registered.
      // loadData comes last so its results reach views that are already observing.
      View contentView = binding.createView(getActivity());
      binding.bindToFragment(this, contentView);
      presenter.setOwner(owner);
      binding.bindState(presenter.getDetailData());
      binding.observeViewModel();
      presenter.loadData();
      return contentView;
   }

   @Override
   protected boolean acceptsEventCode(String code) {
      // Only HTTP events whose code the presenter recognises as its own reach onResult. Everything
      // else is ignored by this fragment.
      return presenter.isOwnEvent(code);
   }

   @Override
   protected void onResult(HttpResult result) {
      presenter.handleResult(result);
   }

   @Override
   protected void onRequestError(HttpErrorEvent event) {
      // After the base class reports the error, the presenter is told the request failed. The
      // response-error path below does the same.
      super.onRequestError(event);
      presenter.onRequestFailed();
   }

   @Override
   protected void showResponseError(MZResponsePacking packing) {
      super.showResponseError(packing);
      presenter.onRequestFailed();
   }

   /**
    * If the presenter reports unsaved changes, a tip dialog asks first. Confirming finishes the
    * activity and cancelling only dismisses the dialog. If nothing changed, the activity finishes
    * at once.
    */
   public void handleBack() {
      if(!presenter.isUnchanged()) {
         binding.showTipDialog(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean confirm, String text) {
               if(confirm) {
                  dialog.dismiss();
                  getActivity().finish();
               }else {
                  dialog.dismiss();
               }
            }
         });
      }else {
         getActivity().finish();
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The superclass is called first. Photo picker results do not come through here;
      // forwardResult delivers them.
      super.onActivityResult(requestCode, resultCode, data);

      // A result is acted on only when it is RESULT_OK and carries extras. A cancelled child
      // screen or an empty result changes nothing.
      if(data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {
         Bundle extras = data.getExtras();
       switch(requestCode) {
         case 22:
            presenter.onSaleDiscountResult(data);
            break;
         case 23:
            presenter.onPurchaseDiscountResult(data);
            break;
         // 0x65 is the warehouse list's request code, used in onWarehouseClicked. The binding
         // shows the choice and the presenter stores it.
         case 0x65:
            binding.onWarehouseResult(data);
            presenter.onWarehouseResult(data);
            break;
         // The scanned barcode is shown through the binding here, while onBarcodeScanned and
         // onScanResult pass barcodes to the presenter.
         case requestAddBarcode:
            binding.onScanResult(extras);
            break;
         case requestColor:
            presenter.onColorResult(extras);
            break;
         case requestXh:
            presenter.onXhResult(extras);
            break;
         case requestUnit:
            // For single units and for classify, warehouse and fine-code results, the binding is
            // updated before the presenter, from the same Intent.
            binding.onUnitResult(data);
            presenter.onUnitResult(data);
            break;
         case requestPrice:
            presenter.onPriceResult(data);
            break;
         case requestUnitGroup:
            // The presenter is told whether the chosen group differs from the unit text currently
            // shown. This comparison must run before binding.setUnit replaces that text. For
            // example, if "Box" is shown and group "Box" is chosen, the flag is false.
            ProdUnitGroupVO group = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
            presenter.setUnitGroup(group, !binding.getUnit().equals(group.getUnitGroupName()));
            binding.setUnit(group);
            break;
         case requestProperty:
            presenter.onPropertyResult(data);
            break;
         case requestClassify:
            binding.onClassifyResult(data);
            presenter.onClassifyResult(data);
            break;
         case requestFineCode:
            binding.onBatchResult(data);
            presenter.onFineCodeResult(data);
            break;
         default:
            break;
       }
      }
   }

   /**
    * Photo picker results are delivered here, separately from onActivityResult, and passed
    * straight to the helper.
    */
   public void forwardResult(int requestCode, int resultCode, Intent data) {
      photoPicker.handleActivityResult(requestCode, resultCode, data);
   }

   @SuppressLint("CheckResult")
   private void subscribeRxBus() {
      // Each ProdRxbusBean is checked against this instance's tag, and events tagged for another
      // editor are dropped. bean.object is then cast according to the type string: an id String
      // for deletions, a spec or color for additions, and ProdRefreshData for refreshes.
      RxBus.getInstanceWithTag(rxBusTag).observe(ProdRxbusBean.class).subscribe(new Consumer<ProdRxbusBean>() {
         @Override
         public void accept(ProdRxbusBean bean) throws Exception {
            String tag = bean.TAG;
            if(ProductDetailFragment.this.rxBusTag.equals(tag)) {
               String type = bean.type;
               //规格类
               if(type.equals("TYPE_DELETE_SPEC")) {
                  String id = (String) bean.object;
                  presenter.deleteSpec(id);
               } else if(type.equals("TYPE_ADD_SPEC")) {
                  ProdSpecVOSubmit spec = (ProdSpecVOSubmit) bean.object;
                  // The presenter gets a clone, not the object that was posted, so later changes
                  // by the sender do not reach the presenter's list.
                  presenter.addSpec(spec.clone());
               } else if(type.equals("TYPE_REFRESH_SPEC")) {
                  ProdRefreshData data = (ProdRefreshData) bean.object;
                  presenter.refreshSpecs(data);
               }
               //颜色类
               else if (type.equals("TYPE_ADD_COLOR")) {
                  ProdColorVOSubmit color = (ProdColorVOSubmit) bean.object;
                  presenter.addColor(color.clone());
               } else if (type.equals("TYPE_DELETE_COLOR")) {
                  String id = (String) bean.object;
                  presenter.deleteColor(id);
               } else if (type.equals("TYPE_REFRESH_COLOR")) {
                  ProdRefreshData data = (ProdRefreshData) bean.object;
                  presenter.refreshColors(data);
               }
               //基本单位
               else if (type.equals("TYPE_DELETE_UNIT")) {
                  String id = (String) bean.object;
                  // The unit is cleared only when the deleted value equals the unit text currently
                  // shown. The view and the presenter are both cleared so they stay in step.
                  if (binding.getUnit().equals(id)) {
                     binding.clearUnit();
                     presenter.clearUnit();
                  }
               }
               //商品分类
               else if (type.equals("TYPE_DELETE_CLASSIFY")) {
                  String id = (String) bean.object;
                  // The same rule applies to classification: only a deletion matching the shown
                  // classification clears it.
                  if (binding.getClassify().equals(id)) {
                     binding.clearClassify();
                     presenter.clearClassify();
                  }
               }
               //仓库
               else if (type.equals("TYPE_DELETE_WAREHOUSE")
                     || type.equals("TYPE_FORBID_WAREHOUSE")) {
                  String id = (String) bean.object;
                  // A deleted or forbidden warehouse is cleared only if it matches the name in the
                  // submit object. Calling setWarehouse with 0L and "" is the same reset used in
                  // onWarehouseClicked.
                  if(!TextUtils.isEmpty(presenter.getSubmit().getProdWarehouseName())
                        && presenter.getSubmit().getProdWarehouseName().equals(id)) {
                     binding.setWarehouse("");
                     presenter.setWarehouse(0L, "");
                  }
               }
            }
         }
      });
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The scan receiver is registered in onActivityCreated and unregistered in onDestroyView, so
      // scans are delivered only while the view exists.
      activityHelper = ScanReceiverHelper.create();
      activityHelper.register(getActivity(), this);

      photoPicker = new PhotoPickerHelper();
      photoPicker.init(getActivity(), eventTag, new PhotoPickerHelper.PhotoPickerCallback() {
         @Override
         public void onImagesSelected(ArrayList<ImageItem> images) {
            // The picker is switched to mode 2 once images are chosen, the same mode
            // onPhotoUploadStarted sets. The last image in the list is shown as the preview.
            photoPicker.setMode(2);
            binding.loadPhotoUrl(images.get(images.size() - 1).path);
         }

         @Override
         public void onImagesEdited(ArrayList<ImageItem> images) {

         }

         @Override
         public void onUploadFailure(String message) {
            // When the upload fails, the preview goes back to the camera placeholder. The
            // presenter's photo id is left as it was.
            binding.setPhoto(getResources().getDrawable(R.mipmap.camor));
         }

         @Override
         public void onUploadComplete(List<FileInfoVO> fileInfos, String oss) {
            // Only the id of the first uploaded file is kept as the product photo.
            long id = fileInfos.get(0).getId();
            presenter.setPhotoId(id);
         }

         @Override
         public void onReset() {
            // The cast to Long selects the boxed overload so that null can be passed to clear the
            // photo id.
            presenter.setPhotoId((Long)null);
            binding.setPhoto(getResources().getDrawable(R.mipmap.noimage));
         }

         @Override
         public void onViewRequested() {
            Intent intentPhoto = new Intent(getActivity(), ShowImageActivity.class);
            // String.valueOf turns a null prodPhoto into the text "null", so the viewer always
            // receives a string.
            intentPhoto.putExtra("prodPhoto", String.valueOf(presenter.prodPhoto));
            startActivity(intentPhoto);
            getActivity().overridePendingTransition(0, 0);
         }
      });
   }

   /**
    * The first-load flag is cleared before reload so the presenter treats this as a refresh and
    * not the initial load.
    */
   public void reloadData() {
      presenter.setFirstLoad(false);
      presenter.reload();
   }

   public void discardDraft() {
      presenter.discardDraft();
   }

   public void commitDraft() {
      presenter.commitDraft();
   }

   public void saveProduct() {
      presenter.save();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      activityHelper.unregister();
      // All RxBus subscriptions under this instance's tag are removed when the view goes away.
      RxBus.getInstance().removeTag(rxBusTag);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The presenter is released in onDestroy, after the view and its receivers have been torn
      // down.
      presenter.release();
   }

   @Override
   public void onPhotoClicked() {
      // The picker opens with argument 1. After images are selected, the picker's mode is switched
      // to 2.
      photoPicker.showPicker(1);
   }

   @Override
   public void onBarcodeClicked() {
      Intent intent = new Intent(getActivity(), AddProductZxingActivity.class);
      startActivityForResult(intent, requestAddBarcode);
   }

   @Override
   public void onUnitClicked() {
      Intent intentUnit = new Intent();
      intentUnit.setClass(getActivity(), ProdUnitActivity.class);
      intentUnit.putExtra("rxBusTag", rxBusTag);
      intentUnit.putExtra("unitId", presenter.product.getUnitId());
      // For multi-unit products the unit screen opens in group mode (unitTypes 2) under
      // requestUnitGroup, and its result is read as a ProdUnitGroupVO. Otherwise it opens with
      // unitTypes 1 under requestUnit.
      if(presenter.isMultiUnit()) {
         intentUnit.putExtra("unitTypes", 2);
         startActivityForResult(intentUnit, requestUnitGroup);
      }else {
         intentUnit.putExtra("unitTypes", 1);
         startActivityForResult(intentUnit, requestUnit);
      }
   }

   @Override
   public void onColorClicked() {
      Intent intentColor = new Intent();
      presenter.putColorExtras(intentColor);
      intentColor.putExtra("rxBusTag", rxBusTag);

      // Both color screens use requestColor, so their results take the same path through
      // presenter.onColorResult.
      if(presenter.isColorImageEnabled()) {
         intentColor.setClass(getActivity(), ProductColorActivity.class);
         startActivityForResult(intentColor, requestColor);
      }else {
         intentColor.setClass(getActivity(), ProductColorNoImageActivity.class);
         startActivityForResult(intentColor, requestColor);
      }
   }

   @Override
   public void onXhClicked() {
      Intent intent = new Intent();
      presenter.putXhExtras(intent);
      intent.putExtra("rxBusTag", rxBusTag);
      intent.setClass(getActivity(), EditProductXHActivity.class);
      startActivityForResult(intent, requestXh);
   }

   @Override
   public void onPriceClicked() {
      // A multi-unit product must have a unit group chosen before prices can be edited. If none is
      // chosen, a toast is shown and no screen opens.
      if(presenter.isMultiUnit() && TextUtils.isEmpty(binding.getUnit())) {
         Toast.makeText(getActivity(), R.string.tip_select_unit_group_first, Toast.LENGTH_SHORT).show();
      }else {
         Intent intentPrice = new Intent(getActivity(), ProductPriceActivity.class);
         presenter.putPriceExtras(intentPrice);
         startActivityForResult(intentPrice, requestPrice);
      }
   }

   @Override
   public void onPropertyXhClicked() {
      Intent intentProperty = new Intent(getActivity(), ProductPropertyActivity.class);
      presenter.putPropertyExtras(intentProperty);
      intentProperty.putExtra("rxBusTag", rxBusTag);
      startActivityForResult(intentProperty, requestProperty);
   }

   @Override
   public void onSaleDiscountClicked() {
      Intent intentSaleDiscount = new Intent(getActivity(), SaleDiscountSettingActivity.class);
      presenter.putSaleDiscountExtras(intentSaleDiscount);
      // The literal codes 22 and 23 must match the cases in onActivityResult.
      startActivityForResult(intentSaleDiscount, 22);
   }

   @Override
   public void onPurchaseDiscountClicked() {
      Intent intentPurchaseDiscount = new Intent(getActivity(), PurchaseDiscountSettingActivity.class);
      presenter.putPurchaseDiscountExtras(intentPurchaseDiscount);
      startActivityForResult(intentPurchaseDiscount, 23);
   }

   @Override
   public void onClassifyClicked() {
      Intent intentUnitType = new Intent(getActivity(), ProductClassifyActivity.class);
      intentUnitType.putExtra("rxBusTag", rxBusTag);
      intentUnitType.putExtra("From", 12);
      presenter.putClassifyExtras(intentUnitType);
      startActivityForResult(intentUnitType, requestClassify);
   }

   @Override
   public void onWarehouseClicked() {
      // A warehouse that is no longer available is cleared first, in both the view and the
      // presenter, before the list opens.
      if(!presenter.getSubmit().getProdWarehouseAvailable()) {
         binding.setWarehouse("");
         presenter.setWarehouse(0L, "");
      }

      Intent intentWarehouse = new Intent(getActivity(), WarehouseListActivity.class);
      intentWarehouse.putExtra("key_from_product", true);
      intentWarehouse.putExtra("rxBusTag", rxBusTag);
      intentWarehouse.putExtra("warehouseId", presenter.product.getProdWHId());
      startActivityForResult(intentWarehouse, 0x65);
   }

   @Override
   public void onForbidClicked() {
      Intent intentForbidden = new Intent(getActivity(), ProductForbiddenHistoryActivity.class);
      intentForbidden.putExtra("rxBusTag", rxBusTag);
      presenter.putForbiddenHistoryExtras(intentForbidden);
      // This screen is started without a request code, so it returns no result here. It can still
      // post events on the tag it is given.
      startActivity(intentForbidden);
   }

   @Override
   public void onQtyClicked() {
      // The quantity and batch screens share requestFineCode. Their results are handled the same
      // way through onBatchResult and onFineCodeResult.
      Intent intent = new Intent(new Intent(getActivity(), ProductFineCodeActivity.class));
      presenter.putQtyExtras(intent);
      startActivityForResult(intent, requestFineCode);
   }

   @Override
   public void onBatchClicked() {
      Intent intent = new Intent(new Intent(getActivity(), ProductFineCodeActivity.class));
      presenter.putBatchExtras(intent);
      startActivityForResult(intent, requestFineCode);
   }

   @Override
   public void onSaleDiscountSwitched(boolean checked) {
      presenter.setSaleDiscountEnabled(checked);
   }

   @Override
   public void onPurchaseDiscountSwitched(boolean checked) {
      presenter.setPurchaseDiscountEnabled(checked);
   }

   @Override
   public void onPurchaseSwitched(boolean checked) {
      presenter.setPurchaseEnabled(checked);
   }

   @Override
   public void onBarcodeScanned(String barcode) {
      presenter.setBarcode(barcode);
   }

   @Override
   public void onNameChanged(String name) {
      presenter.setName(name);
   }

   @Override
   public void onRemarkChanged(String remark) {
      presenter.setRemark(remark);
   }

   @Override
   public void onSkuChanged(String sku) {
      presenter.setSku(sku);
   }

   @Override
   public void onTagsChanged(Collection<String> tags) {
      presenter.setTags(tags);
   }

   @Override
   public void onInputChanged(int groupPosition, String itemTag, String value) {
      presenter.updateInput(groupPosition, itemTag, value);
   }

   @Override
   public List<ProdMultiPriceVOSubmit> getMultiSalePrices(String multiUnitGroupId, String manySpecId) {
      return presenter.getMultiSalePrices(multiUnitGroupId, manySpecId);
   }

   @Override
   public List<ProdMultiPriceVOSubmit> getMultiPurchasePrices(String multiUnitGroupId, String manySpecId) {
      return presenter.getMultiPurchasePrices(multiUnitGroupId, manySpecId);
   }

   /**
    * Each flag comes from a permission check for the current prodType. The exceptions are the
    * purchase-price view check, which passes null instead, and the update check, which goes
    * through validateParams with true. The config is published to the stock LiveData and to the
    * presenter before it is returned to the binding.
    */
   @Override
   public ProdDisplayConfig getPermission() {
      String prodType = presenter.prodType;
      ProdDisplayConfig config = new ProdDisplayConfig();
      config.setCanCreate(checkPermissionWithFlag(gson2, "biz:prod:create", prodType, false));
      config.setCanUpdate(validateParams(gson2, "biz:prod:update", prodType, true));
      config.setCanUpdateSubProduct(ProductPermission.getInstance().canUpdateSonProduct(getActivity(), getSortField(), prodType));
      config.setCanViewSubProduct(ProductPermission.getInstance().canViewSonProduct(getActivity(), getSortField(), prodType));
      config.setCanUpdatePurchasePrice(checkPermissionWithFlag(gson2, "biz:prod:update:purchasePrice", prodType, false));
      config.setCanViewPurchasePrice(checkPermissionWithFlag(gson2, "biz:prod:view:purchasePrice", null, false));
      config.setCanUpdateSalesPrice(checkPermissionWithFlag(gson2, "biz:prod:update:salesPrice", prodType, false));
      config.setCanViewSalesPrice(checkPermissionWithFlag(gson2, "biz:prod:view:salesPrice", prodType, false));
      config.setCanUpdateInitInventory(checkPermissionWithFlag(gson2, "biz:prod:update:initInventory", prodType, false));
      config.setCanUpdateDiscount(checkPermissionWithFlag(gson2, "biz:prod:update:discount", prodType, false));
      config.setCanViewDiscount(checkPermissionWithFlag(gson2, "biz:prod:view:discount", prodType, false));
      config.setCanUpdatePurchaseDiscount(checkPermissionWithFlag(gson2, "update:product:purchase:discount", prodType, false));
      config.setCanViewPurchaseDiscount(checkPermissionWithFlag(gson2, "view:product:purchase:discount", prodType, false));
      viewModel.getStockModel().setValue(config);
      presenter.setDisplayConfig(config);
      return config;
   }

   @Override
   public ProdVOSubmit getSubmit() {
      return presenter.getSubmit();
   }

   @Override
   public void onPhotoUploadStarted() {
      photoPicker.setMode(2);
   }

   /**
    * This is the scanner receiver's callback. Its parameter, named prodType, carries the scanned
    * value, which is stored as the barcode in both the presenter and the view.
    */
   @Override
   public void onScanResult(String prodType) {
      presenter.setBarcode(prodType);
      binding.setBarcode(prodType);
   }
}
