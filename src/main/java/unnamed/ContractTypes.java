/*
 * Groups nested interfaces; all but DetailContract, which extends BaseContract, declare nothing.
 */
package unnamed;

public interface ContractTypes {

  interface Marker {
  }

  interface DetailContract extends BaseContract {

  }

  interface AddressView {
  }

  interface AddressPresenter {
  }


}
