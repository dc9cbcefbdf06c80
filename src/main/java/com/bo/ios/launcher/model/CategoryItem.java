/*
 * Holds one App Library category: its default and shown name, current and default position, id, a
 * two-valued state and the apps in it. One constructor takes all values and starts with an empty
 * list. The other takes the apps and loads the name and positions from the database by default
 * name, keeping id -100 and state 1.
 */
package com.bo.ios.launcher.model;

import com.bo.ios.launcher.manager.DatabaseManager;

import app.drawable.AppIconStackDrawable;

import java.util.ArrayList;

public class CategoryItem {
	private String nameDefault = "";
	private String name = "";
	private int position = 0;
	private int positionDefault = 0;
	private int id = -100;
	private int state = 1;
	private ArrayList<App> list = new ArrayList<>();
	private AppIconStackDrawable categoryMoreDrawable;

	public CategoryItem(String nameDefault, String name, int position, int positionDefault, int id, int state) {
		this.nameDefault = nameDefault;
		this.name = name;
		this.position = position;
		this.positionDefault = positionDefault;
		this.id = id;
		this.state = state;
		this.list = new ArrayList<>();
	}

	public CategoryItem(String nameDefault, ArrayList<App> list) {
		this.nameDefault = nameDefault;
		this.name = DatabaseManager.get().alGetCategoryName(nameDefault);
		this.list = list;
		// Index 0 is the current position and index 1 the default one.
		int[] arrPos = DatabaseManager.get().alGetPosition(nameDefault);
		this.position = arrPos[0];
		this.positionDefault = arrPos[1];
	}

	public AppIconStackDrawable getCategoryMoreDrawable() {
		// Built from the list once, on first request, and reused afterwards.
		if (categoryMoreDrawable == null) {
			categoryMoreDrawable = new AppIconStackDrawable(getList());
		}
		return categoryMoreDrawable;
	}

	public void changeState() {
		// Toggles 1 to 0 and 0 to 1.
		state = 1 - state;
	}

	public int getId() {
		return id;
	}

	public ArrayList<App> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public String getNameDefault() {
		return nameDefault;
	}

	public int getPosition() {
		return position;
	}

	public int getPositionDefault() {
		return positionDefault;
	}

	public int getState() {
		return state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "CategoryItem{" +
				"nameDefault='" + nameDefault + '\'' +
				", name='" + name + '\'' +
				", position=" + position +
				", positionDefault=" + positionDefault +
				", id=" + id +
				", state=" + state +
				'}';
	}
}
