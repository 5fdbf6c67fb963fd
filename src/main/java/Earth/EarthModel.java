package Earth;

import java.util.ArrayList;

/** Layers from the top down; the last is a half-space. */
public class EarthModel {
	ArrayList<Layer> layering = new ArrayList<Layer>();
	public ArrayList<Object> bodies = new ArrayList<Object>();

	public void addLayer(Layer l) {
		layering.add(l);
	}

	public ArrayList<Layer> getAllLayering() {
		return layering;
	}

	public ArrayList getLayering() {
		return layering;
	}
}
