/*
 * Edits the group or bill-of-materials part of a product. It uses its own fragment-scoped
 * ProdGroupViewModel, the activity-scoped ProdDetailViewModel shared with the detail editor, and a
 * ProdBomEditor presenter that works over both. The binding reports row actions by position
 * through GroupCallback, and each one is handed to the presenter. Activity results first go to the
 * photo selector and then to the presenter.
 */
package com.dorbelia.mobile.product.ui.editor;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.presenter.ProdPhotoPresenter;
import com.dorbelia.mobile.product.helper.ProdBomEditor;
import com.dorbelia.mobile.product.ui.activity.ProductSubActivity;
import com.dorbelia.mobile.product.ui.viewbinding.AbsProdGroupFragViewBinding;
import com.dorbelia.mobile.product.viewmodel.ProdDetailViewModel;
import com.dorbelia.mobile.product.viewmodel.ProdGroupViewModel;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.List;

public class ProductGroupFragment extends BaseNetFragment implements AbsProdGroupFragViewBinding.GroupCallback {

   private AbsProdGroupFragViewBinding binding;

   private ProdBomEditor presenter;

   private ProdPhotoPresenter selector;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Unlike the detail fragment's timestamped tag, this eventTag is just the class name, so
      // every instance of this fragment shares it.
      eventTag = ProductGroupFragment.class.getSimpleName();

      super.onCreate(savedInstanceState);

      // This is the same activity-scoped instance the detail fragment uses. The group view model
      // below is scoped to this fragment.
      ProdDetailViewModel owner = ViewModelProviders.of(getActivity()).get(ProdDetailViewModel.class);
      ProdGroupViewModel viewModel = ViewModelProviders.of(this).get(ProdGroupViewModel.class);
      binding = AbsProdGroupFragViewBinding.newInstance(viewModel, this);

      presenter = ProdBomEditor.create(viewModel, owner);
      presenter.attachFragment(this, httpManager, eventTag);

      selector = new ProdPhotoPresenter();
      selector.init(getActivity(), new ProdPhotoPresenter.UploadCallback() {
         @Override
         public void onFavoriteToggle(String url) {
            // Toggling a favourite photo stores its URL through setPhoto2.
            presenter.setPhoto2(url);
         }
      });
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle id) {
      View contentView = binding.createView(getActivity());
      binding.bindToFragment(this, contentView);
      // presenter.init must run before refresh reads unitModel and product from the presenter. The
      // unit list is loaded last, once observers are in place.
      presenter.init();

      binding.refresh(owner.getOwnerItemVO().isUnitFlag(), presenter.unitModel, presenter.product);
      binding.observeViewModel();

      presenter.loadUnitList(owner);

      return contentView;
   }

   /**
    * Saving the group only copies the price lists inside the presenter. No request is started
    * here.
    */
   public void saveGroup() {
      presenter.copyPriceLists();
   }

   /**
    * A reload re-initialises the presenter, then re-applies price visibility and the part list
    * without rebuilding the view.
    */
   public void reloadGroup() {
      presenter.init();

      boolean showUnit = owner.getOwnerItemVO().isUnitFlag();
      binding.applyPriceVisibility(showUnit, presenter.unitModel, presenter.product);
      binding.setBomParts(presenter.bomParts);
   }

   @Override
   protected boolean acceptsEventCode(String code) {
      return presenter.matchesUrl(code);
   }

   @Override
   protected void onResult(HttpResult result) {
      presenter.handleResult(result);
   }

   @Override
   protected void onRequestError(HttpErrorEvent event) {
      super.onRequestError(event);
      presenter.hideLoading();
   }

   @Override
   protected void showResponseError(MZResponsePacking packing) {
      super.showResponseError(packing);
      presenter.hideLoading();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only RESULT_OK results are handled. The isAddSubProd flag marks the host activity's own
      // result as OK. The presenter is called even when data is null.
      if(resultCode == Activity.RESULT_OK) {
         if(data != null) {
            if(data.getBooleanExtra("isAddSubProd", false)) {
               getActivity().setResult(Activity.RESULT_OK);
            }
            selector.onPhotoResult(requestCode, resultCode, data, null);
         }
         presenter.onActivityResult(requestCode, data);
      }
   }

   public void openSubProductPicker() {
      Intent intent = new Intent(getContext(), ProductSubActivity.class);
      intent.putExtra("exceptProdId", presenter.product.getId());
      // 3009 is the request code for the sub-product picker. The current product is excluded from
      // the choices.
      startActivityForResult(intent, 3009);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();

      // The selector is detached and set to null when the view is destroyed.
      selector.detach();
      selector = null;
   }

   @Override
   public void saveItem(String field, String value, int position) {
      presenter.onValueInput(field, value, position);
   }

   @Override
   public void markSelected(int position) {
      presenter.duplicatePart(position);
   }

   @Override
   public void removeItem(int position) {
      presenter.confirmRemovePart(position);
   }

   @Override
   public void moveItemUp(int position) {
      presenter.selectColor(position);
   }

   @Override
   public void moveItemDown(int position) {
      presenter.selectSpec(position);
   }

   @Override
   public void toggleItem(int position) {
      presenter.selectUnit(position);
   }

   @Override
   public void removeAt(int position) {
      // The photo viewer opens only when the presenter returns at least two entries. The first is
      // the URL, and an empty second entry is passed on as a flag.
      String[] photoInfo = presenter.getPhotoUrls(position);
      if(photoInfo != null && photoInfo.length >= 2) {
         selector.showPhotoFor(photoInfo[0], TextUtils.isEmpty(photoInfo[1]), this);
      }

      getActivity().overridePendingTransition(0, 0);
   }

   @Override
   public double purchasePriceOf(String prodId) {
      // This returns the presenter's getSalePrice for the given id. salePriceOf below returns
      // getPurchasePrice.
      return presenter.getSalePrice(prodId);
   }

   @Override
   public double salePriceOf(String specId) {
      return presenter.getPurchasePrice(specId);
   }

   @Override
   public double unitCostOf(int position) {
      return presenter.getPartRate2(position);
   }

   @Override
   public double unitPriceOf(int position) {
      return presenter.getEachCarton(position);
   }

   @Override
   public List<ProdMultiPriceVOSubmit> getPurchaseList() {
      return presenter.purchasePrices;
   }

   @Override
   public List<ProdMultiPriceVOSubmit> getSaleList() {
      return presenter.salePrices;
   }
}
