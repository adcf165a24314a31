package com.dorratro.main.views;

/** A page that MainHomeViewHolder declares but does not build yet. */
public class MainHomeMoreVideoViewHolder {
}
