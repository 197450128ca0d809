/*
 * Gives access to a GetUserInformationUseCase and a ProviderFactory.
 */
package provider;

public interface ProviderHolder {
  GetUserInformationUseCase getProvider();
  ProviderFactory getFactory();
}
