/*
 * Declares the single call a component uses to inject TypesOrganizeFragment's dependencies.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize;

public interface TypesOrganizeFragment_GeneratedInjector {
  void injectTypesOrganizeFragment(TypesOrganizeFragment typesOrganizeFragment);
}
