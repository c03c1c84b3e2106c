/*
 * Holds three static int id constants, read only as shared fields.
 */
package androidx.fragment;

public final class R$id {
  public static final int fragment_container_view_tag = 2131296641;


  public static final int special_effects_controller_view_tag = 2131297484;


  public static final int visible_removing_fragment_view_tag = 2131298085;


  /**
   * Private constructor keeps this holder class from being instantiated.
   */
  private R$id() {}
}
