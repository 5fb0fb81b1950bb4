// Stand-in for the Minecraft server's item (stubs/): only the members that SeCon calls.
package net.minecraft.server;

public class ItemStack {
	private NBTTagCompound tag;

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}
