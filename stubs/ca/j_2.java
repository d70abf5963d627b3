package ca;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface, under the name its callers use.
 */
public interface j_2 {
    j_2 i0();
}
